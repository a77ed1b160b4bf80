package com.welvodor.breader.bookstore.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The book classifies: the top ones (e.g. male, female, publishing), each with its sub-classifies.
 */
public class ClassifyNewModel {
    public ArrayList<Classify> classifyList;

    public static class Classify implements Serializable {
        public String classifyId;
        public String classifyName;
        public ArrayList<Classify> subClassifyList;
    }

    /** An operations banner of the classify pages: its picture. */
    public static class Operation implements Serializable {
        public String picUrl;
    }
}
