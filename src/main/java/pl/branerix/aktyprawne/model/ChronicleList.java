/*
 * Wrapper for a list of Chronicle items, either parsed from the JSON key list or built from an
 * existing list.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChronicleList {

	/**
	 * One instance shared by every caller, holding an empty list.
	 */
	public static final ChronicleList EMPTY = new ChronicleList();

	@SerializedName("list")
	@Expose
	public List<Chronicle> list;

	public ChronicleList() {
		this.list = new ArrayList<>();
	}

	public ChronicleList(List<Chronicle> list) {
		this.list = list;
	}

	/**
	 * Wraps the given list as is, without copying it, so later changes to result show through.
	 */
	public static ChronicleList from(List<Chronicle> result) {
		return new ChronicleList(result);
	}
}
