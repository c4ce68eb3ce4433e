/*
 * Wrapper for a list of Document search hits, either parsed from the JSON key list or built from
 * an existing list.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult{

	/**
	 * One instance shared by every caller, holding an empty list.
	 */
	public static final SearchResult EMPTY = new SearchResult();

	@SerializedName("list")
	@Expose
	public List<Document> list;

	public SearchResult(){
		this.list = new ArrayList<>();
	}

	public SearchResult(List<Document> list) {
		this.list = list;
	}

	/**
	 * Wraps the given list as is, without copying it.
	 */
	public static SearchResult from(List<Document> result){
		return new SearchResult(result);
	}
}
