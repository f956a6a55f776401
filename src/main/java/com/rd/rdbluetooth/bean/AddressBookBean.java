/*
 * Holds the contacts list, non-null from the start. Each Contact has a name and a number, both
 * defaulting to empty strings.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;

/**
 * The phone contacts chosen to be sent to the watch.
 */
public class AddressBookBean {
    private ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * Returns the list itself, not a copy, so contacts are added through it.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public static class Contact {
        private String name = "";
        private String phoneNumber = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
