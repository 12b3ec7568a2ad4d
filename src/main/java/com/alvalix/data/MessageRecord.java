/*
 * Stores a message text and a time as a Realm object, along with a pending flag that starts true
 * and is cleared by markScheduled.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_MessageRecordRealmProxyInterface;

public class MessageRecord extends RealmObject implements com_alvalix_data_MessageRecordRealmProxyInterface {

    @SerializedName("message")
    private String message;
    @SerializedName("current_time")
    private long currentTime;
    /**
     * A message saved while the bracelet was away stays pending until it is scheduled again.
     */
    private boolean pending = true;

    public MessageRecord(){

    }

    /**
     * currentTime has a public setter but no public getter, so it is read back through
     * realmGet$currentTime.
     */
    @Override
    public long realmGet$currentTime() {
        return currentTime;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$currentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    public void setCurrentTime(long currentTime) {
        realmSet$currentTime(currentTime);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * This is one-way: nothing here sets pending back to true, so a record stays scheduled once
     * marked.
     */
    public void markScheduled() {
        pending = false;
    }
}
