/*
 * Search history and hot terms; history starts as an empty list, while hot starts as null.
 */
package com.didichuxing.internalapp.model;

import java.util.ArrayList;
import java.util.List;

public class SearchHot {
    public List<String> history;
    public List<String> hot;

    public SearchHot() {
        history = new ArrayList<>();
    }
}
