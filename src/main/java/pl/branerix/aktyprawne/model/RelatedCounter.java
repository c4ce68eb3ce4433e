/*
 * Related-item counter for a document, parsed from JSON and stored in RELATED_COUNTER.
 * Document.save or Document.update sets parentActId and then calls save or update here, which pass
 * false or true to ContentManagerImpl.saveCounter.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.branerix.aktyprawne.content.ContentManagerImpl;

@DatabaseTable(tableName = "RELATED_COUNTER")
public class RelatedCounter {
    /**
     * Column name for the owning document's id, set through the columnName attribute below.
     */
    public static final String PARENT_ACT_ID = "parentAct_id";

    /**
     * Equal to the ordinal and count field names, which ORMLite uses as default column names.
     */
    public static final String FIELD_ORDINAL = "ordinal";
    public static final String FIELD_COUNTER = "count";

	@Expose
	@SerializedName("id")
    @DatabaseField
	public String apiId;

	@Expose
	@SerializedName("count")
    @DatabaseField
	public Integer count;

	@Expose
	@SerializedName("ordinal")
    @DatabaseField
	public Integer ordinal;

	@Expose
	@SerializedName("title")
    @DatabaseField
	public String title;

    @DatabaseField(columnName = RelatedCounter.PARENT_ACT_ID)
    String parentActId;

	/**
	 * With useGetSet, ORMLite reads the key through getActualId, so the stored id is built from
	 * apiId and parentActId, not taken from this field.
	 */
	@DatabaseField(id = true, useGetSet = true)
    public String actualId;


    /**
     * Example: apiId "7" under document "abc" gives "7/abc"; a null part is written as the text
     * null.
     */
    public String getActualId(){
        return apiId + "/" + parentActId;
    }

    public void setActualId(String actualId){
        this.actualId = actualId;
    }

    public void save(){
        ContentManagerImpl.saveCounter(this, false);
    }

    public void update() {
        ContentManagerImpl.saveCounter(this, true);
    }
}
