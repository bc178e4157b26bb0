/*
 * Holds one ukhana: its id, its text and the id of its category. The constructor sets all three,
 * and they are read through getters with no setters.
 */
package com.pelsalor.marathi.ukhane.marriage.Models;

public class UkhaneModel {
    private int id;
    private String ukhane_content;
    private int favornot;
    private int categiory_id;


    public UkhaneModel(int id, String ukhane_content, int categiory_id) {
        this.id = id;
        this.ukhane_content = ukhane_content;
        this.categiory_id = categiory_id;



    }

    public String getUkhane_content() {
        return ukhane_content;
    }

    public int getId() {
        return id;
    }

    public int getCategiory_id() {
        return categiory_id;
    }
}
