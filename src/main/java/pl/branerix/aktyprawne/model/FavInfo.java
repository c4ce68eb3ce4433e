/*
 * ORMLite row in FAV_INFO that maps a document id, its primary key, to a boolean status.
 */
package pl.branerix.aktyprawne.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "FAV_INFO")
@Deprecated
public class FavInfo {
	@DatabaseField(id = true)
	@Deprecated
	public String documentId;

	@DatabaseField
	@Deprecated
	public boolean status;
	/**
	 * Equals the status field's name for use in column queries.
	 */
	public static final String COLUMN_STATUS = "status";
}
