/*
 * One chat message: its text plus the mine and other flags, all public fields set by the
 * constructor.
 */
package com.melrivel.videochat.modeldata;

public class ChatData {
    public String text;
    public boolean mine;
    public boolean other;

    public ChatData(String text, boolean mine, boolean other) {
        this.text = text;
        this.mine = mine;
        this.other = other;
    }
}
