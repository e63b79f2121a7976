/*
 * Gathers shared string constants so other code can refer to each name from one place. The TAG_
 * constants name elements, the ATT_ constants name attributes, and the remaining two hold a label
 * and a type code. The class has only static members.
 */
package alrazo.cte;

public class TagCte {

	
	/**
	 * Unlike the TAG_ entries, this holds a plain word, not a tag name.
	 */
	public final static String CANCELAMENTO = "Cancelamento";
	public final static String TAG_CTE= "CTe";	
	public final static String TAG_CH_CTE = "chCTe";
	public final static String TAG_CTE_PROC = "cteProc";
	public final static String TAG_CANC_CTE = "cancCTe";
	public final static String TAG_DH_RECBTO = "dhRecbto";
	public final static String TAG_DESC_EVENTO = "descEvento";
	public final static String TAG_DH_EMI = "dhEmi";
	public final static String TAG_DET_EVENTO = "detEvento";
	public final static String TAG_DH_REG_EVENTO = "dhRegEvento";
	public final static String TAG_EV_CANC_CTE = "evCancCTe";
	public final static String TAG_EVENTO_CTE = "eventoCTe";
	public final static String TAG_INF_CTE = "infCte";
	public final static String TAG_INF_PROT = "infProt";
	public final static String TAG_INF_EVENTO = "infEvento";
	public final static String TAG_INF_CANC = "infCanc";
	public final static String TAG_N_CT = "nCT";
	public final static String TAG_PROT_CTE = "protCTe";
	public final static String TAG_PROC_EVENTO_CTE = "procEventoCTe";
	public final static String TAG_RET_EVENTO_CTE = "retEventoCTe";
	public final static String TAG_RET_CANC_CTE = "retCancCTe";
	public final static String TAG_PROC_CANC_CTE = "procCancCTe";
	public final static String TAG_IDE = "ide";
	public final static String TAG_MOD = "mod";
	public final static String ATT_ID = "Id";
	public final static String ATT_VERSAO = "versao";
	
	/**
	 * String form of the 57 that Cte keeps as an Integer default.
	 */
	public static final String TIPO_DOCUMENTO = "57";	
	
	
}
