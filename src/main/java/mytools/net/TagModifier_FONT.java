/*
 * Changes only the colour, face or size given on the tag, first saving each current value into the
 * tag under the same key; the end tag receives that start tag, so the same code restores them.
 */
package mytools.net;

import java.awt.Color;
import java.awt.Font;

import mytools.Tools;

public class TagModifier_FONT extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		if (tag.params == null)
			return;
		String face = tag.params.getProperty("face");
		String taille = tag.params.getProperty("size");
		String couleur = tag.params.getProperty("color");
		// Gestion de la couleur
		if (couleur != null)
		{
			// The saved colour is the RGB hex without alpha, so opaque black gives "000000".
			tag.addParam("color", Integer.toHexString(ctx.color.getRGB()).substring(2));
			Color col = Tools.getColor(couleur, null);
			if (col != null)
				ctx.color = col;
		}
		// Gestion de la police de caractère
		if (face != null || taille != null)
		{
			if (face != null)
				tag.addParam("face", ctx.font.getName());
			if (taille != null)
				tag.addParam("size", String.valueOf(ctx.font.getSize()));
			ctx.font = new Font(face == null ? ctx.font.getName() : face, ctx.font.getStyle(),
					taille == null ? ctx.font.getSize() : Integer.parseInt(taille));
		}
	}
}
