/*
 * Holds a user's own list id, an optional linked foreign list id, a last-access timestamp and a
 * version number; after construction only the foreign id can change.
 */
package at.mdroid.shoppinglist.models;

public class User {

    private String ownListId;
    private String foreignListId;
    private long lastAccess;
    private int version;

    /**
     * Leaves every field at its default: null ids, zero time and version 0.
     */
    public User() {
    }

    /**
     * Sets lastAccess to the current epoch milliseconds and version to 3.
     */
    public User(String ownListId) {
        this.ownListId = ownListId;
        this.lastAccess = System.currentTimeMillis();
        this.version = 3;
    }

    public String getForeignListId() {
        return foreignListId;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public String getOwnListId() {
        return ownListId;
    }

    public int getVersion() {
        return version;
    }

    public void setForeignListId(String foreignListId) {
        this.foreignListId = foreignListId;
    }
}
