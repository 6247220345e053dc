/*
 * Carries a public list of suggestion strings; sugs stays null until assigned.
 */
package com.didichuxing.internalapp.model;

import java.util.List;

public class SearchSuggest {
    public List<String> sugs;

    public SearchSuggest() {
    }
}
