/*
 * A profile entry: id, name, age and city as strings, and img as an int. MainTest compares img
 * with the stored PROFILE_IMG.
 */
package com.melrivel.videochat.modeldata;

public class ChatModel {
    public String id;
    public String name;
    public int img;
    public String age;
    public String city;

    public ChatModel(String id, String name, int img, String age, String city) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.age = age;
        this.city = city;
    }
}
