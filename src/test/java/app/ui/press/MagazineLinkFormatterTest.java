/*
 * MagazineLinkFormatter.applyLinks is checked to wrap whole-word matches of each link's text in an
 * anchor. The href is the target type, a bar, then the URL for external targets or the slug for
 * the others. The word carro is linked but carros is not, so partial matches stay plain.
 */
package app.ui.press;

import static org.junit.Assert.assertEquals;

import br.com.dormerix.zonaazul.model.MagazineLink;
import java.util.Arrays;
import org.junit.Test;

public class MagazineLinkFormatterTest {

    @Test
    public void linksWholeWordsToTheUrlOfExternalLinksAndTheSlugOfTheOthers() {
        MagazineLink external = new MagazineLink("seguro", new MagazineLink.Target("external", "https://example.org/seguro", "ignored"));
        MagazineLink article = new MagazineLink("carro", new MagazineLink.Target("article", null, "como-cuidar-do-carro"));

        String html = MagazineLinkFormatter.INSTANCE.applyLinks("Um seguro para o carro, nao para carros.", Arrays.asList(external, article));

        assertEquals("Um <a href='external|https://example.org/seguro'>seguro</a> para o "
                + "<a href='article|como-cuidar-do-carro'>carro</a>, nao para carros.", html);
    }
}
