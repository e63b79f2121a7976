package alrazo;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import alrazo.cte.Cte;
import alrazo.cte.Evento;
import alrazo.cte.Identificacao;
import alrazo.cte.Protocolo;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 *
 * Para realizar a leitura em uma string do XML o programador deve informar ao objeto
 * do tipo LeNfe a informação setLeituraString(true, stringDoXml);
 * A informação de debug deve ser informada com a chamada ao método setDebug(boolean)
 */
public class LeNfe {

    public final String VERSAO = "1.0.6";
    // Responsavel por armazenar o possiveis erros gerados pela classe LeNfe
    private String isErro = "";
    // Atributos
    private String isIdedEmi = "";
    private String isIdedhEmi = "";
    private String isRegdhEmi = "";
    private String isIdenNf = "";
    private String isIdetpEmis = "";
    private String isDestXNome = "";
    private String isDestEmail = "";
    private String isAttId = "";
    private String isAttVersao = "";
    private String isProtNfeChNFe = "";
    private String isInfCancId = "";
    private String isInfCancChNfe = "";
    private String isRetCancNprot = "";
    private String isRetCancDhRecbto = "";
    private String isTipoDocumento;
    private String isXML = "";
    private boolean ibCancelamento = false;
    private boolean ibAutorizada = false;
    private boolean ibIsLeituraDeString = false;
    private boolean ibDebug = false;
    private boolean ibProcEventoCancelamento;
    private boolean ibProtNFeCancelamento;
    /**
     * These codes are compared with == against iiTipoNota, which starts at 0. Before any read,
     * getTipoNota() therefore reports NOTA_AUTORIZADA.
     */
    private static int NOTA_AUTORIZADA = 0;
    private static int NOTA_NAO_AUTORIZADA = 1;
    private static int NOTA_CANCELAMENTO = 2;
    private static int NOTA_CTE_AUTORIZADA = 3;
    private static int NOTA_CTE_NAO_AUTORIZADA = 4;
    private static int OUTRO_ARQUIVO = -1;
    private int iiTipoNota;
    
    // CTE specific
    private Cte cte = new Cte();

    /*
     * Leitura do caminho do XML da NFE Autorizada
     * 
     * return Retorna de acordo ao resultado da leitura do XML tanto de um arquivo 
     * como de uma String, conforme definido nas configurações por meio da chamada      
     * ao método setLeituraString(boolean, String XML).
     */
    public boolean lerInformacoesNfe(String asArquivo) {

        // The parser is built fresh on every call, so the feature settings below apply only to
        // this read. Turning off external general and parameter entities and the external DTD load
        // means nothing outside the given file or string is fetched while parsing.
        SAXBuilder builder = new SAXBuilder();
        // Impede a resolucao de entidades externas e DTDs externos
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The reader wraps whatever isXML holds when the call starts. It is created even in file
        // mode and is always closed in the finally block. In string mode, setLeituraString must
        // run before this method, or the previous or empty XML is parsed.
        Reader readerArquivo = new StringReader(isXML);
        Boolean lbResultado = false;

        // Only IOException and JDOMException are caught and turned into getErro() plus false.
        // Runtime exceptions from the readers below, such as NullPointerException or
        // StringIndexOutOfBoundsException, reach the caller, and getErro() keeps its earlier
        // value.
        try {

            // In string mode this File is built but never read, so asArquivo is ignored there;
            // lerInformacoesNfeDaString passes "" for that reason.
            File xmlFile = new File(asArquivo);

            Document XMLNfe=null;
            if (!isLeituraString()) {

                XMLNfe = builder.build(xmlFile);

            } else {

                XMLNfe = builder.build(readerArquivo);

            }

            Element elementoRaiz = XMLNfe.getRootElement();

            imprimeDebug(elementoRaiz);

            // verificaNota must run before the branch below, because it sets iiTipoNota. Its
            // cancellation checks also fill fields and flags (InfCancId, ibProtNFeCancelamento,
            // ibProcEventoCancelamento) that iniciaAlraZoCancelamento relies on.
            verificaNota(elementoRaiz);

            if (getTipoNota() == NOTA_CANCELAMENTO) {

                iniciaAlraZoCancelamento(elementoRaiz);
                lbResultado = true;

            } else if (getTipoNota() == NOTA_AUTORIZADA) {

                iniciaAlraZo(elementoRaiz);
                lbResultado = true;

            } else if (getTipoNota() == NOTA_NAO_AUTORIZADA) {

                leInformacoesTagNfe(elementoRaiz);
                lbResultado = true;

            } else if (getTipoNota() == NOTA_CTE_AUTORIZADA) {
                iniciaLeituraCte(elementoRaiz);
                // procCancCTe, cteProc and procEventoCTe all arrive here as NOTA_CTE_AUTORIZADA.
                // isCancelamento decides which date is copied: the protocol receipt time for a
                // cancellation, otherwise the CT-e emission dhEmi.
                setTipoDocumento(cte.getTipoDocumento().toString());
                if(isCancelamento()){
                    setRetCancDhRecbto(cte.getProtocolo().getDataHoraRecebimento());
                } else {
                    setIdedhEmi(cte.getIdentificacao().getDhEmi());
                }
                lbResultado = true;
            } else if (getTipoNota() == NOTA_CTE_NAO_AUTORIZADA) {
                // No root element maps to NOTA_CTE_NAO_AUTORIZADA in verificaNota, so this branch
                // is never taken with the shown classification.
                lbResultado = false;
            } else if (getTipoNota() == OUTRO_ARQUIVO) {
                lbResultado = false;
            } else {
                lbResultado = false;
            }
        } catch (IOException io) {
            setErro(io.getMessage());
            lbResultado = false;
        } catch (JDOMException jdomex) {
            setErro(jdomex.getMessage());
            lbResultado = false;
        } finally {
            try {

                readerArquivo.close();

            } catch (IOException ex) {
                System.out.println("IO ao fechar arquivo no finally");
            }

        }

        return lbResultado;
    }

    public void verificaNota(Element aElementoRaiz) {
        // The order of these tests matters. The cancellation checks come first, so an nfeProc
        // whose infProt xMotivo contains "Cancelamento" is classed as a cancellation and not as
        // NOTA_AUTORIZADA. The two helper calls run only when the root is not procCancNFe, and
        // they have side effects on this object.
        // Each read starts clean: nothing from an earlier read on this instance is kept.
        isIdedEmi = isIdedhEmi = isRegdhEmi = isIdenNf = isIdetpEmis = isDestXNome = isDestEmail = "";
        isAttId = isAttVersao = isProtNfeChNFe = isInfCancId = isInfCancChNfe = isRetCancNprot = isRetCancDhRecbto = "";
        isTipoDocumento = null;
        ibCancelamento = ibAutorizada = ibProcEventoCancelamento = ibProtNFeCancelamento = false;
        cte.setIdentificacao(null);
        cte.setProtocolo(null);
        cte.setEvento(null);
        if (aElementoRaiz.getName().equals("procCancNFe")
                || verificaNotaCancProcEventoNfe(aElementoRaiz)
                || verificaNotaCancProtNfe(aElementoRaiz)) {
            setTipoNota(NOTA_CANCELAMENTO);
            setCancelamento(true);
        } else if (aElementoRaiz.getName().equals("nfeProc")) {
            setTipoNota(NOTA_AUTORIZADA);
            setAutorizada(true);
        } else if (aElementoRaiz.getName().equals("NFe")) {
            setTipoNota(NOTA_NAO_AUTORIZADA);
            setAutorizada(false);
        } else if (aElementoRaiz.getName().equals("cteProc")) {
            setTipoNota(NOTA_CTE_AUTORIZADA);
            setAutorizada(true);
        } else if (aElementoRaiz.getName().equals("procEventoCTe")) {
            setTipoNota(NOTA_CTE_AUTORIZADA);
            setAutorizada(true);
        } else if (aElementoRaiz.getName().equals("procCancCTe")) {
            setTipoNota(NOTA_CTE_AUTORIZADA);
            setCancelamento(true);
        } else {
            setTipoNota(OUTRO_ARQUIVO);
        }
    }

    public void iniciaAlraZo(Element aElementoRaiz) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElementoRaiz.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("NFe")) {

                leInformacoesTagNfe(node);

            } else if (node.getName().equals("protNFe")) {

                leInformacoesTagProtNFe(node);
            }
        }
    }

    public void iniciaAlraZoCancelamento(Element aElementoRaiz) {

        Element node;

        // Cria a lista dos nodes filhos
        List list = aElementoRaiz.getChildren();

        if (aElementoRaiz.getName().equals("procCancNFe")) {

            // Faz um loop em todos os nodes da lista
            for (int i = 0; i < list.size(); i++) {
                node = (Element) list.get(i);

                imprimeDebug(node); //Imprime a hieraquia do debug

                if (node.getName().equals("cancNFe")) {

                    leInformacoesCancNfe(node);

                } else if (node.getName().equals("retCancNFe")) {

                    leInformacoesRetCancNfe(node);

                }
            }
        }

        // These flags are set during verificaNota, which clears them first on every read.
        if (isProcEventoCancelamento()) {

            leInformacoesProcEventoNFe(aElementoRaiz);

        }


        if (isProtNFeCancelamento()) {

            leInformacoesProtNfe(aElementoRaiz);

        }

    }
    /*
     * Leitura de um String com o XML da NFE Autorizada
     * 
     * return Retorna de acordo ao resultado da leitura do XML tanto de um arquivo 
     * como de uma String, conforme definido nas configurações por meio da chamada      
     * ao método setLeituraString(boolean, String XML).
     */

    public boolean lerInformacoesNfeDaString(String asArquivoEmString) {

        // This leaves the instance in string mode with this XML. Later calls to lerInformacoesNfe
        // on the same object parse this string again unless setLeituraString(false, ...) is
        // called.
        setLeituraString(true, asArquivoEmString);

        if (lerInformacoesNfe("")) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * Reads the NFe element (not nfeProc): infNFe attributes plus the ide and dest children. If
     * there are several infNFe or ide elements, later ones overwrite earlier values.
     */
    private void leInformacoesTagNfe(Element nodeNFe) {
        // Cria a lista dos nodes filhos do node NFe
        List listaFilhosNFe = nodeNFe.getChildren();
        Iterator IteratorContaFilhos = listaFilhosNFe.iterator();

        // Loop que verifica os filhos do node NFe
        while (IteratorContaFilhos.hasNext()) {
            // Filho do No NFe
            Element nodeFilhoNFe = (Element) IteratorContaFilhos.next();
            // Imprime tag no debug
            imprimeDebug(nodeFilhoNFe);
            // Dados do no filho infNFe
            if (nodeFilhoNFe.getName().equals("infNFe")) {
                // Verifica e seta a chave da tag infNFe (Id) e a versao da NF-e (versao)
                setAttId(nodeFilhoNFe.getAttributeValue("Id"));
                setAttVersao(nodeFilhoNFe.getAttributeValue("versao"));
                // Cria a lista dos nodes filhos do node infNFe
                List listaFilhosInfNfe = nodeFilhoNFe.getChildren();
                Iterator IteratorContaFilhosInf = listaFilhosInfNfe.iterator();
                // Verifica os filhos do node infNFe
                while (IteratorContaFilhosInf.hasNext()) {
                    // Filho do No infNFe
                    Element nodeFilhoInfNFe = (Element) IteratorContaFilhosInf.next();
                    // Imprime tag no debug
                    imprimeDebug(nodeFilhoInfNFe);
                    // dados do tag ide do DANFE
                    if (nodeFilhoInfNFe.getName().equals("ide")) {
                        // metodo para verificar e setar as informacoes contidas na tag ide
                        leFilhosTagIde(nodeFilhoInfNFe);
                    }                    // Dados do tag dest do DANFE
                    // This is a separate if and not else-if; a child can only match one name, so
                    // either ide or dest is read per child.
                    if (nodeFilhoInfNFe.getName().equals("dest")) {
                        // metodo para verificar e setar as informacoes contidas na tag dest
                        leFilhosTagDest(nodeFilhoInfNFe);
                    }
                }
            }
        }
    }

    private void leInformacoesTagProtNFe(Element nodeProtNFe) {
        // Cria a lista dos nodes filhos do node protNFe
        List listaFilhosNFe = nodeProtNFe.getChildren();
        Iterator IteratorContaFilhos = listaFilhosNFe.iterator();
        // Loop que verifica os filhos do node protNFe
        while (IteratorContaFilhos.hasNext()) {
            // Filho do No protNFe
            Element nodeFilhoProtNFe = (Element) IteratorContaFilhos.next();
            // Imprime tag no debug
            imprimeDebug(nodeFilhoProtNFe);
            // Se a tag infProt existir, guarda a chave da NF-e (chNFe)
            if (nodeFilhoProtNFe.getName().equals("infProt")) {
                setProtNfeChNFe(nodeFilhoProtNFe.getChildText("chNFe", nodeFilhoProtNFe.getNamespace()));
            }
        }
    }

    private void leFilhosTagIde(Element nodeIde) {
        // getChildText yields null for an absent child, so each of these fields becomes null, not
        // "", when its tag is missing; e.g. dEmi in layouts that only carry dhEmi.
        setIdedEmi(nodeIde.getChildText("dEmi", nodeIde.getNamespace()));
        setIdedhEmi(nodeIde.getChildText("dhEmi", nodeIde.getNamespace()));
        setIdenNf(nodeIde.getChildText("nNF", nodeIde.getNamespace()));
        setIdetpEmis(nodeIde.getChildText("tpEmis", nodeIde.getNamespace()));
        setTipoDocumento(nodeIde.getChildText("mod", nodeIde.getNamespace()));
    }

    private void leFilhosTagDest(Element nodeDest) {
        setDestxNome(nodeDest.getChildText("xNome", nodeDest.getNamespace()));
        setDestEmail(nodeDest.getChildText("email", nodeDest.getNamespace()));
    }

    private void leInformacoesCancNfe(Element nodeCancNfe) {
        // Cria a lista dos nodes filhos do node cancNFe
        List listaFilhosCancNfe = nodeCancNfe.getChildren();
        Iterator IteratorContaFilhos = listaFilhosCancNfe.iterator();
        // Loop que verifica os filhos do node cancNFe
        while (IteratorContaFilhos.hasNext()) {
            // Filho do No cancNFe
            Element nodeFilhoCancNfe = (Element) IteratorContaFilhos.next();
            // Imprime tag no debug
            imprimeDebug(nodeFilhoCancNfe);
            if (nodeFilhoCancNfe.getName().equals("infCanc")) {
                setInfCancId(nodeFilhoCancNfe.getAttributeValue("Id"));
                setInfCancChNfe(nodeFilhoCancNfe.getChildText("chNFe", nodeFilhoCancNfe.getNamespace()));
                // Indices follow the 44-digit NF-e access key layout: cUF(2), AAMM(4), CNPJ(14),
                // mod(2), serie(3), nNF(9), and so on. So [20,22) is the model, e.g. "55", and
                // [25,34) is the 9-digit note number, e.g. "000001234". A key shorter than 34
                // characters throws StringIndexOutOfBoundsException, and a missing chNFe throws
                // NullPointerException.
                setTipoDocumento(getInfCancChNfe().substring(20, 22));
                setIdenNf(getInfCancChNfe().substring(25, 34));
            }
        }
    }

    private void leInformacoesRetCancNfe(Element nodeRetCancNfe) {
        // Cria a lista dos nodes filhos do node retCancNFe
        List listaFilhosCancNfe = nodeRetCancNfe.getChildren();
        Iterator IteratorContaFilhos = listaFilhosCancNfe.iterator();
        // Loop que verifica os filhos do node retCancNFe
        while (IteratorContaFilhos.hasNext()) {
            // Filho do No retCancNFe
            Element nodeFilhoRetCancNfe = (Element) IteratorContaFilhos.next();
            // Imprime tag no debug
            imprimeDebug(nodeFilhoRetCancNfe);
            // Se a tag infCanc existir, guarda o protocolo (nProt) e a data de recebimento (dhRecbto)
            if (nodeFilhoRetCancNfe.getName().equals("infCanc")) {
                setRetCancNprot(nodeFilhoRetCancNfe.getChildText("nProt", nodeFilhoRetCancNfe.getNamespace()));
                setRetCancDhRecbto(nodeFilhoRetCancNfe.getChildText("dhRecbto", nodeFilhoRetCancNfe.getNamespace()));
            }
        }
    }

    private void leInformacoesProcEventoNFe(Element aNodeProcEventoNfe) {

        Element lElemento;

        boolean lbElementoValido;

        lElemento = aNodeProcEventoNfe.getChild("retEvento", aNodeProcEventoNfe.getNamespace());

        lbElementoValido = lElemento != null;

        if (lbElementoValido) {

            lElemento = lElemento.getChild("infEvento", lElemento.getNamespace());

            lbElementoValido = lElemento != null;

        }

        if (lbElementoValido) {

            setRegdhEmi(lElemento.getChildText("dhRegEvento", lElemento.getNamespace()));

            setInfCancChNfe(lElemento.getChildText("chNFe", lElemento.getNamespace()));

            // Same access-key slicing as in leInformacoesCancNfe: positions 20-21 give the model
            // and 25-33 give the note number.
            setTipoDocumento(getInfCancChNfe().substring(20, 22));

            setIdenNf(getInfCancChNfe().substring(25, 34));

        }

    }

    private void leInformacoesProtNfe(Element aNodeProtNfe) {

        Element lElemento;
        boolean lbElementoValido;

        lElemento = aNodeProtNfe.getChild("protNFe", aNodeProtNfe.getNamespace());

        lbElementoValido = lElemento != null;

        if (lbElementoValido) {
            lElemento = lElemento.getChild("infProt", lElemento.getNamespace());

            lbElementoValido = lElemento != null;
        }

        if (lbElementoValido) {


            // getChildText returns null when xMotivo is absent, so contains would throw here.
            // verificaNotaCancProtNfe has already evaluated the same expression during
            // classification.
            if (lElemento.getChildText("xMotivo", lElemento.getNamespace()).contains("Cancelamento")) {

                setRetCancDhRecbto(lElemento.getChildText("dhRecbto", lElemento.getNamespace()));

                setInfCancChNfe(lElemento.getChildText("chNFe", lElemento.getNamespace()));

            }
        }

    }

    public void imprimeDebug(Element aElemento) {
        // Imprime no modo Debug ativado
        if (isDebug()) {
            String lsHierarquiaDebug = "";

            // The root prints a banner. Other elements print one " ----> " per ancestor, e.g. an
            // ide under infNFe, NFe and nfeProc prints three arrows. Nothing is printed unless
            // setDebug(true) was called.
            if (aElemento.isRootElement()) {
                System.out.println("----------- MODO DEBUG -----------");
                System.out.println("RAIZ: " + aElemento.getName() + "");
                System.out.println("----------------------------------");
            } else {
                Element ElementoPai = aElemento;

                while (ElementoPai.getParentElement() != null) {
                    ElementoPai = ElementoPai.getParentElement();
                    lsHierarquiaDebug += " ----> ";
                }
                System.out.println(lsHierarquiaDebug + aElemento.getName());
            }
        }

    }

    public boolean verificaNotaCancProcEventoNfe(Element aElement) {
        boolean lRetorno = false;

        lRetorno = aElement.getName().equals("procEventoNFe");

        if (lRetorno) {
            lRetorno = verificaTagDescEvento(aElement);
        }

        return lRetorno;
    }

    public boolean verificaNotaCancProtNfe(Element aElement) {

        Element lElemento;
        Element lElementoNFe = null;

        boolean lbNotaCancelamento = false;

        boolean lbElementoValido;

        lElemento = aElement.getChild("protNFe", aElement.getNamespace());

        lbElementoValido = lElemento != null;

        if (lbElementoValido) {

            lElemento = lElemento.getChild("infProt", lElemento.getNamespace());

            lbElementoValido = lElemento != null;
        }

        if (lbElementoValido) {

            // A match on "Cancelamento" anywhere in xMotivo marks the note as cancelled, and it
            // sets the flag that later makes iniciaAlraZoCancelamento call
            // leInformacoesProtNfe.
            if (lElemento.getChildText("xMotivo", lElemento.getNamespace()).contains("Cancelamento")) {

                lbNotaCancelamento = true;

                setProtNFeCancelamento(true);
            }
        }

        if (lbElementoValido) {

            // The NFe child is looked up with the namespace of infProt, not of aElement. This only
            // matches when both share a namespace, as in a single-namespace nfeProc.
            lElementoNFe = aElement.getChild("NFe", lElemento.getNamespace());

            lbElementoValido = lElementoNFe != null;
        }

        if (lbElementoValido) {
            // getChild returns null when there is no infNFe, and the next line would then throw
            // NullPointerException.
            lElementoNFe = lElementoNFe.getChild("infNFe", lElementoNFe.getNamespace());

            setInfCancId(lElementoNFe.getAttributeValue("Id"));
        }

        return lbNotaCancelamento;
    }

    public boolean verificaTagDescEvento(Element aElement) {

        
        Element lElemento;
        
        boolean lElementoCancelamento = false;

        boolean lElementoValido;

        lElemento = aElement.getChild("evento", aElement.getNamespace());

        lElementoValido = lElemento != null;

        if (lElementoValido) {

            lElemento = lElemento.getChild("infEvento", lElemento.getNamespace());

            lElementoValido = lElemento != null;

            if (lElementoValido) {

                // The event Id is stored as InfCancId before we know whether the event is a
                // cancellation, so it stays set even when this method returns false.
                setInfCancId(lElemento.getAttributeValue("Id"));
            }
        }

        if (lElementoValido) {

            lElemento = lElemento.getChild("detEvento", lElemento.getNamespace());

            lElementoValido = lElemento != null;
        }

        if (lElementoValido) {

            // This is an exact match on "Cancelamento", unlike the contains checks used for
            // xMotivo. A missing descEvento gives null and throws.
            if (lElemento.getChildText("descEvento", lElemento.getNamespace()).equals("Cancelamento")) {

                lElementoCancelamento = true;

                setProcEventoCancelamento(true);

            }

        }

        return lElementoCancelamento;
    }
    
    
        private void iniciaLeituraCte(Element aElementRaiz) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElementRaiz.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("CTe")) {

                leInformacoesCte(node);
                // Children are handled in document order. CTe clears ibAutorizada and a following
                // protCTe sets it again, so the last matching child decides the final value.
                setAutorizada(false);

            } else if (node.getName().equals("protCTe")) {

                Protocolo protocolo = new Protocolo();
                protocolo.setVersao(node.getAttributeValue("versao"));
                protocolo = leInformacoesProt(protocolo, node);
                // Each protCTe, retEventoCTe infEvento or retCancCTe infCanc replaces cte's
                // protocol. If several are present, the last one read wins.
                cte.setProtocolo(protocolo);
                setAutorizada(true);

            } else if (node.getName().equals("eventoCTe")) {
                leInformacoesEventoCte(node);
            } else if (node.getName().equals("retEventoCTe")) {
                leInformacoesRetEventoCte(node);
            } else if(node.getName().equals("retCancCTe"))
            {
                leInformacoesCancCte(node);
            }
        }
    }
        
        private void leInformacoesCancCte(Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("infCanc")) {
                
                setAttId(node.getAttributeValue("Id"));

                Protocolo protocolo = new Protocolo();
                
                protocolo.setChCte(node.getChildText("chCTe", node.getNamespace()));
                protocolo.setDataHoraRecebimento(node.getChildText("dhRecbto", node.getNamespace()));

                cte.setProtocolo(protocolo);
                setAutorizada(true);
            }
        }
    }

        private void leInformacoesRetEventoCte(Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("infEvento")) {
                
                setAttId(node.getAttributeValue("Id"));

                Protocolo protocolo = new Protocolo();
                
                protocolo.setChCte(node.getChildText("chCTe", node.getNamespace()));
                protocolo.setDataHoraRecebimento(node.getChildText("dhRegEvento", node.getNamespace()));

                cte.setProtocolo(protocolo);
                setAutorizada(true);
            }
        }
    }

    private void leInformacoesEventoCte(Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("infEvento")) {
                
                setAttId(node.getAttributeValue("Id"));
                
                leInformacoesInfEvento(node);
            }
        }
    }
    
    private void leInformacoesInfEvento(Element aElement)
    {
            Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("detEvento")) {
                
                Evento evento = new Evento();
                
                evento.setVersaoEvento(node.getAttributeValue("versaoEvento"));

                leInformacoesEvento(node);
                cte.setEvento(evento);
            }
        }
    }
    
    private void leInformacoesEvento(Element aElement)
    {
            Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("evCancCTe")) {
                
                // Cancellation is taken from the evCancCTe descEvento text. A missing descEvento
                // makes getChildText return null and throws.
                setCancelamento(node.getChildText("descEvento", node.getNamespace()).contains("Cancelamento"));
            }
        }
    }

    private void leInformacoesCte(Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("infCte")) {
                // Verifica e seta a chave da tag infCte (Id) e a versao do CT-e (versao)
                setAttId(node.getAttributeValue("Id"));
                setAttVersao(node.getAttributeValue("versao"));
                leInformacoesInfCte(node);
            }
        }
    }

    private void leInformacoesInfCte(Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("ide")) {

                Identificacao identificacao = new Identificacao();

                identificacao.setMod(node.getChildText("mod", node.getNamespace()));
                identificacao.setnCt(node.getChildText("nCT", node.getNamespace()));
                identificacao.setDhEmi(node.getChildText("dhEmi", node.getNamespace()));
                cte.setIdentificacao(identificacao);
            }
        }
    }

    /**
     * Fills and returns the same Protocolo that was passed in. If there is no infProt child, only
     * the version set by the caller is present.
     */
    private Protocolo leInformacoesProt(Protocolo prot, Element aElement) {
        Element node;

        // Cria a lista dos nodes filhos
        List list = aElement.getChildren();

        // Faz um for em todos os nodes da lista
        for (int i = 0; i < list.size(); i++) {
            node = (Element) list.get(i);

            imprimeDebug(node); //Imprime a hieraquia do debug

            if (node.getName().equals("infProt")) {

                prot.setChCte(node.getChildText("chCTe", node.getNamespace()));
                prot.setDataHoraRecebimento(node.getChildText("dhRecbto", node.getNamespace()));
            }
        }

        return prot;
    }
    
    /**
     * The XML string is only held here; parsing happens in lerInformacoesNfe. Passing false keeps
     * the string but switches back to file reading.
     */
    public void setLeituraString(boolean abLeituraString, String asXML)
    {
        ibIsLeituraDeString = abLeituraString;
        isXML = asXML;
    }

    private void setCancelamento(boolean abCancelamento) {
        ibCancelamento = abCancelamento;
    }

    private void setAutorizada(boolean abAutorizada) {
        ibAutorizada = abAutorizada;
    }

    public void setDebug(boolean abDebug) {
        ibDebug = abDebug;
    }

    private void setErro(String asErro) {
        isErro = asErro;
    }

    private void setProtNfeChNFe(String asProtNfeChNFe) {
        isProtNfeChNFe = asProtNfeChNFe;
    }

    private void setAttId(String asAttId) {
        isAttId = asAttId;
    }

    private void setAttVersao(String asAttVersao) {
        isAttVersao = asAttVersao;
    }

    private void setIdedEmi(String asdEmi) {
        isIdedEmi = asdEmi;
    }

    private void setIdedhEmi(String asdhEmi) {
        isIdedhEmi = asdhEmi;
    }

    private void setIdenNf(String asnNf) {
        isIdenNf = asnNf;
    }

    private void setIdetpEmis(String astpEmis) {
        isIdetpEmis = astpEmis;
    }

    private void setDestxNome(String asDestXNome) {
        isDestXNome = asDestXNome;
    }

    private void setDestEmail(String asDestEmail) {
        isDestEmail = asDestEmail;
    }

    private void setInfCancId(String asInfCancId) {
        isInfCancId = asInfCancId;
    }

    private void setInfCancChNfe(String asInfCancChNfe) {
        isInfCancChNfe = asInfCancChNfe;
    }

    private void setRetCancNprot(String asRetCancNprot) {
        isRetCancNprot = asRetCancNprot;
    }

    private void setRetCancDhRecbto(String asRetCancDhRecbto) {
        isRetCancDhRecbto = asRetCancDhRecbto;
    }

    private void setTipoDocumento(String asTipoDocumento) {
        isTipoDocumento = asTipoDocumento;
    }

        public String getTipoDocumento() {
        return isTipoDocumento;
    }

    public boolean isLeituraString() {
        return ibIsLeituraDeString;
    }

    public boolean isDebug() {
        return ibDebug;
    }

    public boolean isCancelamento() {
        return ibCancelamento;
    }

    public boolean isAutorizada() {
        return ibAutorizada;
    }

    public String getErro() {
        return isErro;
    }

    public String getProtNfeChNFe() {
        return isProtNfeChNFe;
    }

    public String getAttId() {
        return isAttId;
    }

    public String getAttVersao() {
        return isAttVersao;
    }

    public String getIdedEmi() {
        return isIdedEmi;
    }

    public String getIdedhEmi() {
        return isIdedhEmi;
    }

    public String getIdenNf() {
        return isIdenNf;
    }

    public String getIdetpEmis() {
        return isIdetpEmis;
    }

    public String getDestxNome() {
        return isDestXNome;
    }

    public String getDestEmail() {
        return isDestEmail;
    }

    public String getInfCancId() {
        return isInfCancId;
    }

    public String getInfCancChNfe() {
        return isInfCancChNfe;
    }

    public String getRetCancNprot() {
        return isRetCancNprot;
    }

    public String getRetCancDhRecbto() {
        return isRetCancDhRecbto;
    }

    public int getTipoNota() {
        return iiTipoNota;
    }

    public void setTipoNota(int iiTipoNota) {
        this.iiTipoNota = iiTipoNota;
    }

    public boolean isProcEventoCancelamento() {
        return ibProcEventoCancelamento;
    }

    public void setProcEventoCancelamento(boolean ibProcEventoCancelamento) {
        this.ibProcEventoCancelamento = ibProcEventoCancelamento;
    }

    public String getRegdhEmi() {
        return isRegdhEmi;
    }

    public void setRegdhEmi(String isRegdhEmi) {
        this.isRegdhEmi = isRegdhEmi;
    }

    public boolean isProtNFeCancelamento() {
        return ibProtNFeCancelamento;
    }

    public void setProtNFeCancelamento(boolean ibProtNFeCancelamento) {
        this.ibProtNFeCancelamento = ibProtNFeCancelamento;
    }
    
        public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }
}
