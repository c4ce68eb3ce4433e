/*
 * One node of a document's table of contents, stored in the TOCEntry table. It links to its
 * document through parentActId and to its parent node through parentEntry. save and update walk
 * the tree depth first, setting each child's parentEntry and storing the children before the node
 * itself.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import pl.branerix.aktyprawne.content.ContentManagerImpl;

@DatabaseTable(tableName = "TOCEntry")
public class TOCEntry {
	public static final String PARENT_ACT_ID = "parentAct_id";

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    public Integer id;

    /**
     * ORMLite fills this from the rows whose foreign parentEntry points at this entry.
     */
    @SerializedName("children")
    @Expose
    @ForeignCollectionField
    public Collection<TOCEntry> children = new ArrayList<>();

    @SerializedName("symbol")
    @Expose
    @DatabaseField
    public String symbol;

    @SerializedName("title")
    @Expose
    @DatabaseField
    public String title;

    /**
     * Only the root entries get this value, from Document; their children here receive parentEntry
     * alone.
     */
    @DatabaseField(columnName = PARENT_ACT_ID)
    String parentActId;

    @DatabaseField(foreign = true)
    TOCEntry parentEntry;


    /**
     * Example: for a root with children A and B, where A has a child C, saveToc runs for C, then
     * A, then B, then the root.
     */
    public void save() {
        for(TOCEntry entry : children){
            entry.parentEntry = this;
            entry.save();
        }
        ContentManagerImpl.saveToc(this, false);
    }

	public void update() {
        for(TOCEntry entry : children){
            entry.parentEntry = this;
            entry.update();
        }
        ContentManagerImpl.saveToc(this, true);
	}
}
