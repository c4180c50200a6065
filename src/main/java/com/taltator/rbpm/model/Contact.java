/*
 * Holds one contact's type, first and last name, email, phone, address and city. It implements
 * Serializable without declaring serialVersionUID, so the runtime derives one from the class
 * shape; adding or changing fields changes that value, and copies written before the change no
 * longer read back.
 */
package com.taltator.rbpm.model;

public final class Contact implements java.io.Serializable {
    private int type;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String address;
    private String city;

    public final String getEmail() {
        return this.email;
    }

    public final void setType(int n) {
        this.type = n;
    }

    public final void setEmail(String string) {
        this.email = string;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setFirstName(String string) {
        this.firstName = string;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setLastName(String string) {
        this.lastName = string;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setPhone(String string) {
        this.phone = string;
    }

    public final void setAddress(String string) {
        this.address = string;
    }

    public final void setCity(String string) {
        this.city = string;
    }
}
