/*
 * Declares single-row insert and an observable list of all stored Contact records; no delete is
 * offered.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Contact;

import java.util.List;

/**
 * Access to the push notifications received on the device.
 */
public abstract class NotificationDao {
    public abstract void insert(Contact notification);

    public abstract LiveData<List<Contact>> getAll();
}
