/*
 * Process-wide singleton that keeps a set of cookie names; callers add, remove or clear names.
 * Adding a name already present changes nothing, and getCookiesInWhiteList returns a new HashSet,
 * so changing the returned set leaves the stored names as they are.
 */
package com.brivitra.patientengagement.core.mychartweb;

import java.util.HashSet;
import java.util.Set;

/**
 * CookieWhiteListManager
 * This class is designed to manipulate the cookie whitelist.
 *
 */

public class CookieWhiteListManager {

    private final Set<String> _whiteList = new HashSet<>();

    private static final CookieWhiteListManager ourInstance = new CookieWhiteListManager();
    public static CookieWhiteListManager getInstance(){
        return ourInstance;
    }

    public void addCookieToWhiteList(String name){
        _whiteList.add(name);
    }

    private CookieWhiteListManager() { }

    public void clearAllCookiesFromWhiteList(){
        _whiteList.clear();
    }

    public Set<String> getCookiesInWhiteList(){
        return new HashSet<>(_whiteList);
    }

    public void removeCookieFromWhiteList(String name){
        _whiteList.remove(name);
    }

}
