package com.melrivel.videochat.modeldata;

public class ChatData {
    public String f16642c;
    public boolean f16641b;
    public boolean f16640a;

    public ChatData(String text, boolean mine, boolean other) {
        this.f16642c = text;
        this.f16641b = mine;
        this.f16640a = other;
    }
}
