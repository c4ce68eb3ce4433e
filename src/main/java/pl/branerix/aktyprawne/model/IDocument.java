/*
 * Read-only view of a document's metadata, implemented by Document through its getters.
 */
package pl.branerix.aktyprawne.model;

public interface IDocument {
	String getTitle();
	Integer getVersionValidity();
	Boolean getFree();
	String getId();
	String getDocType();
	String getTitleFull();
	String getSource();
	boolean isCode();

}
