package com.lanrara.appshare.modal;

/**
 * One app card from the store search page: its title, a second line of text, the rating as
 * "d.d" (empty when the card had none), the icon's image URL and the app's store link.
 */
public class ApplicationTwoModal {
	private String title;
	private String description;
	private String rating;
	private String icon;
	private String link;

	public ApplicationTwoModal(String title, String description, String rating, String icon,
			String link) {
		this.title = title;
		this.description = description;
		this.rating = rating;
		this.icon = icon;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getRating() {
		return rating;
	}

	public String getIcon() {
		return icon;
	}

	public String getLink() {
		return link;
	}
}
