/*
 * Result for a HelpCategoryRequest carrying a single HelpCategory; the status is fixed at 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.help.center.HelpCategory;

public final class HelpCategoryLoaded extends ResultBase {
    public final HelpCategory category;

    public HelpCategoryLoaded(HelpCategoryRequest sender, HelpCategory category) {
        super(sender, 2);
        this.category = category;
    }
}
