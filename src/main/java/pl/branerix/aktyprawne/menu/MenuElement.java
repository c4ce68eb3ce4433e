/*
 * Contract for one menu row: an icon resource, a text resource and an action code.
 */
package pl.branerix.aktyprawne.menu;

public interface MenuElement {
	int getIcon();
	int getText();
	int getAction();
}
