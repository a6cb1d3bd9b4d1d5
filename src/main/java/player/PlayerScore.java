/*
 * Builds a modal score dialog from a gzip-compressed, tab-separated text file, showing at most its
 * first 20 lines under a translated header row. Each line yields a score, then two columns shown
 * as they come, then five fields that are reordered to match the header. The row whose zero-based
 * index equals the given rank is drawn in the winning colour. Any read or parse failure is
 * reported and leaves only the rows built so far.
 */
package player;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import mytools.Trad;
import mytools.awt.MyDialog;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;

import outils.Msg;

import zenviTo.Constantes;

public class PlayerScore extends MyDialog implements Constantes {


  public PlayerScore(Frame _pFrame,MySkin _skin,String _input,int _rang) {
    super(_pFrame,Trad.get("ScoreTitle"));

//////////////////////////////////////////////////////////////////////////
//
//  Table des scores
//
////////////////////////////////////////////////////////////////////////////
    MyPanel tabScore=new MyPanel(new GridLayout(22,1,10,0));
    tabScore.setLight(true);
    Container ligne=new MyPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    ligne.add(new MyLabel(Trad.get("ScoreColRg"),  DIM_SMALL,  PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColSc"),  DIM_SMALL,  PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColPly"), DIM_LARGE,  PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColDt"),  DIM_MEDIUM, PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColTps"), DIM_MEDIUM, PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColDif"), DIM_SMALL,  PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColSiz"), DIM_SMALL ,  PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColPl"),  DIM_MEDIUM, PLAYER_FNT1,COL_SCORE));
    ligne.add(new MyLabel(Trad.get("ScoreColPl2"), DIM_MEDIUM, PLAYER_FNT1,COL_SCORE));
    tabScore.add(ligne);
    // The header and this blank spacer are the first two of the grid's 22 rows, which leaves
    // exactly 20 for entries, the same limit as the loop.
    tabScore.add(new MyLabel("",DIM_SMALL));
    try (BufferedReader dIn=new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(_input))))) {
      Color c;
      String s;
      for (int i=0;i<20&&(s=dIn.readLine())!=null;i++) {
          c=(i==_rang) ? COL_WIN: COL_SCORE;
          // Padding with ten tab-and-space pairs means nextToken never runs out on a short line.
          // Because tabs are merged and empty tokens skipped, a missing field shows as a single
          // space, and an empty line gives " " as its score.
          StringTokenizer stk=new StringTokenizer(s+"\t \t \t \t \t \t \t \t \t \t","\t",false);
          long nb;
          String score,size,duree,difficulte,pl1,pl2;
          try {
            score=stk.nextToken();
            nb=Long.parseLong(score);
          } catch (NumberFormatException ea) {
            nb=0;
          }
          ligne=new MyPanel(new FlowLayout(FlowLayout.LEFT,0,0));
          // A zero or non-numeric score still adds an empty panel, so later lines keep their rank
          // numbers and grid positions.
          if (nb!=0) {
            ligne.add(new MyLabel(String.valueOf(i+1), DIM_SMALL,  PLAYER_FNT1,c));
            ligne.add(new MyLabel(String.valueOf(nb), DIM_SMALL,  PLAYER_FNT1,c));
            ligne.add(new MyLabel(stk.nextToken(), DIM_LARGE,  PLAYER_FNT1,c));
            ligne.add(new MyLabel(stk.nextToken(),  DIM_MEDIUM, PLAYER_FNT1,c));
            difficulte=stk.nextToken();
            size=stk.nextToken();
            pl1=stk.nextToken();
            pl2=stk.nextToken();
            // The file stores difficulty, size, the two player fields and then duration. The
            // labels below put duration first to follow the header order.
            duree=stk.nextToken();
            ligne.add(new MyLabel(duree,          DIM_MEDIUM, PLAYER_FNT1,c));
            ligne.add(new MyLabel(difficulte,     DIM_SMALL,  PLAYER_FNT1,c));
            ligne.add(new MyLabel(size,           DIM_SMALL,  PLAYER_FNT1,c));
            ligne.add(new MyLabel(pl1,            DIM_MEDIUM, PLAYER_FNT1,c));
            ligne.add(new MyLabel(pl2,            DIM_MEDIUM, PLAYER_FNT1,c));
          }  
          tabScore.add(ligne);
      }
    } catch (Exception ea) {
      // A missing file, a bad gzip stream or a malformed line ends reading here, but the dialog is
      // still shown.
      Msg.info(this,"litScore:",ea);
    }
    
    MyPanel right=new MyPanel(new BorderLayout(10,10));
    MyPanel right1=new MyPanel(new FlowLayout(FlowLayout.CENTER,10,0));
    right.setBackgroundPicture(_skin.getBack());
    right1.add(tabScore);
    right.add("North",new MyLabel("",new Dimension(10,10)));
    right.add("Center",right1);
    add(right);
    MyPanel fond=new MyPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
    right.add(fond,"South");
    addButton(Trad.get("_ButtonOK"),BTN_DEFAULT,fond,"",_skin);
    // Packing must come before centring, since the position depends on the final size.
    pack();
    setCenter();
    setVisible(true);
  }
}
