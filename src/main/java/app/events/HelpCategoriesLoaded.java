/*
 * Result for a HelpCategoriesRequest carrying its HelpCategories; every construction passes status
 * 2 to ResultBase.
 */
package app.events;

import br.com.dormerix.zonaazul.model.help.center.HelpCategories;

public final class HelpCategoriesLoaded extends ResultBase {
    public final HelpCategories categories;

    public HelpCategoriesLoaded(HelpCategoriesRequest sender, HelpCategories categories) {
        super(sender, 2);
        this.categories = categories;
    }
}
