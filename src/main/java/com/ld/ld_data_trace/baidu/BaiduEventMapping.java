/*
 * Builds the tables that BaiduTracker loads in initialize to rename event names and parameter keys
 * before they reach BaiduAction. Every entry currently maps a name to itself, so mapped names pass
 * through unchanged, and names with no entry are also sent as given. Each call builds a new
 * HashMap, so callers can change the result without affecting later calls.
 */
package com.ld.ld_data_trace.baidu;

import java.util.HashMap;

public class BaiduEventMapping {

    /**
     * BaiduTracker looks up each parameter key here. Changing a value renames that key in every
     * logged payload.
     */
    public static HashMap<String, String> getParamMapping() {
        HashMap<String, String> map = new HashMap<>();
        map.put("audience_type", "audience_type");
        map.put("outer_action_id", "outer_action_id");
        map.put("length_of_stay", "length_of_stay");
        map.put("purchase_money", "purchase_money");
        return map;
    }

    /**
     * Event names are looked up here. Changing a value changes the name sent to BaiduAction for
     * that event, and removing an entry makes the event name go through as given.
     */
    public static HashMap<String, String> getEventMapping() {
        HashMap<String, String> map = new HashMap<>();
        map.put("REGISTER", "REGISTER");
        map.put("PURCHASE", "PURCHASE");
        map.put("PAGE_VIEW", "PAGE_VIEW");
        map.put("VIEW_CONTENT", "VIEW_CONTENT");
        map.put("CONSULT", "CONSULT");
        map.put("ADD_TO_CART", "ADD_TO_CART");
        map.put("SEARCH", "SEARCH");
        map.put("ADD_TO_WISHLIST", "ADD_TO_WISHLIST");
        map.put("INITIATE_CHECKOUT", "INITIATE_CHECKOUT");
        map.put("COMPLETE_ORDER", "COMPLETE_ORDER");
        map.put("DOWNLOAD_APP", "DOWNLOAD_APP");
        map.put("RATE", "RATE");
        map.put("RESERVATION", "RESERVATION");
        map.put("SHARE", "SHARE");
        map.put("APPLY", "APPLY");
        map.put("CLAIM_OFFER", "CLAIM_OFFER");
        map.put("NAVIGATE", "NAVIGATE");
        map.put("PRODUCT_RECOMMEND", "PRODUCT_RECOMMEND");
        map.put("LOGIN", "LOGIN");
        map.put("BIND_SOCIAL_ACCOUNT", "BIND_SOCIAL_ACCOUNT");
        map.put("CREATE_ROLE", "CREATE_ROLE");
        map.put("UPGRADE", "UPGRADE");
        map.put("COMPLETE_TEACHING_TASK", "COMPLETE_TEACHING_TASK");
        map.put("AUTHORIZATION_TRUST", "AUTHORIZATION_TRUST");
        map.put("CASH_OUT", "CASH_OUT");

        return map;
    }
}
