package zenviTo;

import static org.junit.Assert.assertEquals;

import java.applet.Applet;

import mytools.Trad;

import org.junit.Test;

public class TradProtectedTest {

    @Test
    public void copyrightLineFollowsTheLanguage() throws Exception {
        Applet applet = (Applet) Class.forName("EasyMemory").getDeclaredConstructor().newInstance();
        Trad.init("FR", applet);
        // Expected text is row 1, column 1 of each labels table, so the test follows edits to
        // those tables.
        assertEquals(LabelsProtected_fr.contents[1][1], TradProtected.get("ZSYS_CopyrightLine1"));
        Trad.init("US", applet);
        assertEquals(LabelsProtected_us.contents[1][1], TradProtected.get("ZSYS_CopyrightLine1"));
    }
}
