package zenviTo;

//##################################################
//#                                                #
//#       Classe            InfoScore.java         #
//#                                                #
//##################################################
// Informations d'un meilleur score
//##################################################
public final class InfoScore {
    /**
     * Plain holder with public fields and no checks. score is a long, and the other fields are
     * free text.
     */
    public String name;      // pseudo
    public long   score;     // score
    public String email;     // email
    public String website;   // site appartenant au vainqueur
    public String date;      // date du coup gagnant
    public String code;      // niveau et taille d'origine
    public String temps;
}
