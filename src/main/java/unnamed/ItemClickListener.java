package unnamed;

/**
 * The item-click type that ChatListAdapter takes; OnlineChatFragment implements it.
 */
public interface ItemClickListener {
}
