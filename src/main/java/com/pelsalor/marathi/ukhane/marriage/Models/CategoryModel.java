/*
 * Plain mutable holder that pairs a numeric id with a category label, read and written through
 * getters and setters with no validation.
 */
package com.pelsalor.marathi.ukhane.marriage.Models;

public class CategoryModel {
    private int id;
    private String categiory;


    public CategoryModel(int id, String categiory) {
        this.id = id;
        this.categiory = categiory;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getcategiory() {
        return categiory;
    }

    public void setcategiory(String categiory) {
        this.categiory = categiory;
    }


}
