/*
 * Describes how card text is shown: a display mode (none, bottom, floating or fixed), a box size,
 * a background colour and font settings. The string constructor parses a semicolon-separated spec,
 * the int constructor parses only the name of a mode, and the copy constructor duplicates another
 * instance. getFont turns the font settings into an opening HTML FONT tag, which CardDesc passes
 * to HTMLPage to render the card text.
 */
package sets;

import java.awt.Color;

import mytools.Tools;
import mytools.util.MyStringTokenizer;

import zenviTo.Constantes;
import zenviTo.Licence;

/**
 * <p>Description : definition de mode d'affichage</p>
 */
public class DisplayMode implements Constantes,Licence
{
   public static final int MODE_NONE=0; 
   public static final int MODE_BOTTOM=1; 
   public static final int MODE_FLOAT=2;
   public static final int MODE_FIXED=3; 
   public static final String[] MODE_TEXT={"NONE", "BOTTOM", "FLOAT", "FIXED"};   

   public int mode;
   public int width;
   public int height;
   public Color backColor;
   public String fontName;
   public int fontSize;
   public String fontColor;
   
   public DisplayMode(int md){this(MODE_TEXT[md]);}
   /** xml=NOM_MODE;W;H;BACK;FNT;TAILLE;COL */
   public DisplayMode(String xml)
   {
      MyStringTokenizer stk=new MyStringTokenizer(xml,";");
      // The name goes through getMode, so an empty name gives BOTTOM and an unrecognised one gives
      // NONE; for example "float;300" gives FLOAT with width 300.
      mode=getMode(stk.nextToken().toUpperCase(),MODE_BOTTOM);
      width=stk.nextTokenInt(200);
      height=stk.nextTokenInt(150);
      backColor=Tools.getColor(stk.nextToken(),Color.white);
      fontName=stk.nextToken();
      fontSize=stk.nextTokenInt(0);
      fontColor=stk.nextToken();
      // A bare hex colour such as FF0000 becomes #FF0000 for the HTML color attribute; an empty
      // colour stays empty so getFont leaves it out.
      if((fontColor.length()>0)&&(fontColor.charAt(0)!='#')) fontColor="#"+fontColor;
   }
   public DisplayMode(DisplayMode dm)
   {
	   this.mode=dm.mode;
	   this.width=dm.width;
	   this.height=dm.height;
	   this.backColor=dm.backColor;
	   this.fontName=dm.fontName;
	   this.fontSize=dm.fontSize;
	   this.fontColor=dm.fontColor;   
   }
   int getMode(String st, int defaut) {
   	  st=st.toUpperCase();
   	  int niveau=MODE_NONE;
   	  if(st.equals("")) niveau=defaut;
   	  if(st.equals(MODE_TEXT[MODE_NONE])) niveau=MODE_NONE;
   	  if(st.equals(MODE_TEXT[MODE_BOTTOM])) niveau=MODE_BOTTOM;
   	  if(st.equals(MODE_TEXT[MODE_FIXED])) niveau=MODE_FIXED;
   	  if(st.equals(MODE_TEXT[MODE_FLOAT])) niveau=MODE_FLOAT;	    
   	  return niveau;
   }
   public String getFont() {return getFont(fontSize);}
   /**
    * The size attribute carries newSize but is written only when the stored fontSize is non-zero,
    * and null comes back when no attribute applies; for example Arial, size 3 and #FF0000 yield
    * <FONT face='Arial'  size='3'  color='#FF0000' >.
    */
   public String getFont(int newSize)
   {
      String st="";
      if(!fontName.equals("")) st+=" face='"+fontName+"' ";
      if(fontSize!=0) st+=" size='"+newSize+"' ";
      if(!fontColor.equals("")) st+=" color='"+fontColor+"' ";
      if(!st.equals("")) st="<FONT"+st+">"; else st=null;
      return st;
   }
   public String toString()
   {
      return "DisplayMode["+mode+"("+MODE_TEXT[mode]+"),"+width+"x"+height+
             " Font="+fontName+","+fontSize+","+fontColor+"]";    
   }
}
