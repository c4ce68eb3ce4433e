/*
 * Declares a fragment type with no members of its own; everything comes from CoreFragment.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import pl.branerix.aktyprawne.core.CoreFragment;

public class TOCFragment extends CoreFragment {
}
