package unnamed;

import com.otaliastudios.cameraview.controls.Facing;

/**
 * The camera facings the call screen switches between.
 */
public class rm {
    public static final Facing FRONT = Facing.FRONT;
    public static final Facing BACK = Facing.BACK;
}
