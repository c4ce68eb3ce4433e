/*
 * Document model shared by Gson parsing and the DOCUMENT table. Metadata fields are persisted,
 * while body, tableOfContents and relatedCounter are filled only from JSON. save and update push
 * the last two into their own tables, tagging each entry with this document's id, and then store
 * the document through ContentManagerImpl.saveDocument. The local-only columns record the last
 * opening time, the date added to favourites and the code flag.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import pl.branerix.aktyprawne.content.ContentManagerImpl;

@DatabaseTable(tableName = "DOCUMENT")
public class Document implements IDocument {
	/**
	 * These strings equal the field names, which ORMLite uses as default column names, so queries
	 * can refer to them.
	 */
	public static final String COLUMN_LAST_TIME = "lastEnterTime";
	public static final String COLUMN_DOC_TYPE = "docType";
	public static final String FIELD_CODE = "isCode";
	public static final String COLUMN_FAV = "favAddedDate";




	@Expose
	@SerializedName("lastModTimestamp")
	@DatabaseField
	public long lastModifiedSeconds;

	@Expose
	@DatabaseField
	@SerializedName("versionValidity")
	public Integer versionValidity;

	@Expose
	@SerializedName("source")
	@DatabaseField
	public String source;

	@Expose
	@SerializedName("docType")
	@DatabaseField
	public String docType;

	@Expose
	@SerializedName("title")
	@DatabaseField
	public String title;

	@Expose
	@DatabaseField
	@SerializedName("titleFull")
	public String titleFull;

	/**
	 * Primary key; it carries no Gson annotations, so these mappings do not fill it from JSON.
	 */
	@DatabaseField(id = true)
	public String id;

	@Expose
	@DatabaseField
	@SerializedName("isFree")
	public Boolean free;

	@Expose
	@SerializedName("body")
	public String body;

	@Expose
	@SerializedName("tableOfContents")
	private Collection<TOCEntry> tableOfContents = new ArrayList<>();

	@Expose
	@SerializedName("relatedCounter")
	private Collection<RelatedCounter> relatedCounter = new ArrayList<>();

	@DatabaseField
	public long lastEnterTime;

	@DatabaseField
	public long favAddedDate;

	@DatabaseField
	public boolean isCode;

	/**
	 * Plain flags with no column or JSON mapping, held only in memory.
	 */
	public boolean isFromDb;
	public boolean oldFile;


	/**
	 * Runs on a new thread and returns at once, so the rows may not exist yet when the caller
	 * continues. Each child gets this id first because its link to the document, and a counter's
	 * key, depend on it.
	 */
	public void save() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for(TOCEntry tocEntry : tableOfContents){
					tocEntry.parentActId = id;
					tocEntry.save();
				}
				for(RelatedCounter relCounter : relatedCounter){
					relCounter.parentActId = id;
					relCounter.save();
				}
				ContentManagerImpl.saveDocument(Document.this, false);
			}
		}).start();

	}

	/**
	 * Follows the same sequence as save, but calls update on the children and passes true to
	 * saveDocument.
	 */
	public void update() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for(TOCEntry tocEntry : tableOfContents){
					tocEntry.parentActId = id;
					tocEntry.update();
				}
				for(RelatedCounter relCounter : relatedCounter){
					relCounter.parentActId = id;
					relCounter.update();
				}
				ContentManagerImpl.saveDocument(Document.this, true);
			}
		}).start();

	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Integer getVersionValidity() {
		return versionValidity;
	}

	@Override
	public Boolean getFree() {
		return free;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getDocType() {
		return docType;
	}

	@Override
	public String getTitleFull() {
		return titleFull;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public boolean isCode() {
		return isCode;
	}
}
