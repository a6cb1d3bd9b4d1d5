/*
 * Lays out nested FONT tags through CardDesc and HTMLPanel, then walks the view list, where each
 * colour context comes before the text it colours. Once the inner red tag closes, " cat" and the
 * last context must both be back to the outer purple, 0x8000FF.
 */
package mytools.net;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;

import org.junit.Test;

import sets.CardDesc;
import sets.DisplayMode;

// Texte HTML d'une carte, mis en page comme Carte.drawCard le fait
public class HTMLPanelTest {

    @Test
    public void fontColourComesBackAtItsClosingTag() {
        CardDesc desc = new CardDesc("lion", "", "", "");
        desc.htmlCard = "<FONT color='#8000FF'>The <FONT color='#FF0000'>big</FONT> cat</FONT>";
        HTMLPanel p = new HTMLPanel(new Dimension(100, 50));
        p.setContent(desc.getHtmlCard(new DisplayMode("")), true);
        Color last = null;
        for (Object o : p.viewList) {
            if (o instanceof HTMLContext) last = ((HTMLContext) o).color;
            if (" cat".equals(o)) assertEquals(new Color(0x8000FF), last);
        }
        assertEquals(new Color(0x8000FF), last);
    }
}
