/*
 * Serializable request for more results of one search, holding the keywords, category and type
 * given to the constructor.
 */
package com.didichuxing.internalapp.model;

import java.io.Serializable;

public class SearchMore implements Serializable {
    public String keywords;
    public String searchCat;
    public int type;

    public SearchMore(String keywords, String searchCat, int type) {
        this.keywords = keywords;
        this.searchCat = searchCat;
        this.type = type;
    }
}
