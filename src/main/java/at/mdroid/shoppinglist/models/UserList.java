/*
 * Models one list entry with a fixed id and privacy flag, an editable name and entry count, and
 * two flags, selected and noListsItemType.
 */
package at.mdroid.shoppinglist.models;

public class UserList {

    private final String firebaseId;
    private String name;
    private final boolean privateList;
    private int entriesCounter;
    /**
     * Both flags start false and change only through their setters, because the constructor does
     * not take them.
     */
    private boolean selected = false;
    private boolean noListsItemType = false;

    /**
     * entriesCounter is stored as given; nothing here keeps it in step with the list's actual
     * entries.
     */
    public UserList(String firebaseId, String name, boolean privateList, int entriesCounter) {
        this.firebaseId = firebaseId;
        this.name = name;
        this.privateList = privateList;
        this.entriesCounter = entriesCounter;
    }

    public int getEntriesCounter() {
        return entriesCounter;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public String getName() {
        return name;
    }

    public boolean isNoListsItemType() {
        return noListsItemType;
    }

    public boolean isPrivateList() {
        return privateList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEntriesCounter(int entriesCounter) {
        this.entriesCounter = entriesCounter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoListsItemType(boolean noListsItemType) {
        this.noListsItemType = noListsItemType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
