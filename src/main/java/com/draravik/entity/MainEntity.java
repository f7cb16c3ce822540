/*
 * Plain mutable holder for one shloka row: twelve text fields, each with a getter and a setter and
 * no checks, so any field may be null or empty. The Dashboard download yields lists of these, the
 * DAO stores them, and the reader and search screens read them back. The field names match
 * DbHandler's column names one for one.
 */
package com.draravik.entity;

/**
 * One row of the main data table, as the server sends it and the table stores it.
 */
public class MainEntity {

	/**
	 * The id is text like every other field, matching its TEXT column, and nothing here makes it
	 * unique.
	 */
	private String id;
	private String book;
	private String sthana;
	private String aadhya;
	private String shloka;
	private String description;
	private String description2;
	private String comments;
	/**
	 * The number is kept as a string; the test rows set it to "1", "2" and "3".
	 */
	private String shloka_number;
	private String sequence;
	private String pathbheda;
	private String event_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public String getSthana() {
		return sthana;
	}

	public void setSthana(String sthana) {
		this.sthana = sthana;
	}

	public String getAadhya() {
		return aadhya;
	}

	public void setAadhya(String aadhya) {
		this.aadhya = aadhya;
	}

	public String getShloka() {
		return shloka;
	}

	public void setShloka(String shloka) {
		this.shloka = shloka;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getShloka_number() {
		return shloka_number;
	}

	public void setShloka_number(String shloka_number) {
		this.shloka_number = shloka_number;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getPathbheda() {
		return pathbheda;
	}

	public void setPathbheda(String pathbheda) {
		this.pathbheda = pathbheda;
	}

	public String getEvent_date() {
		return event_date;
	}

	public void setEvent_date(String event_date) {
		this.event_date = event_date;
	}
}
