/*
 * Wraps a javax.crypto Cipher and a SecretKey built from a password string and an algorithm name,
 * taken by default from the fields. init builds the key from the password bytes, gets the cipher
 * and puts it in encrypt mode; setModo re-initialises the cipher for another mode. criptografa and
 * descriptografa call init again themselves, then run one doFinal and pass the bytes through
 * Base64. The stream and update methods use whatever cipher and mode are current, so init must run
 * before them.
 */
package Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Criptografia {
    
    private String senha = "CHAVE_AES_16BYTE";
    private String algoritmo = "AES";
    /**
     * Same values as Cipher's mode constants, meant for setModo.
     */
    public final int CRIPTOGRAFAR = Cipher.ENCRYPT_MODE;
    public final int DESCRIPTOGRAFAR = Cipher.DECRYPT_MODE;
    private SecretKey secretKey;
    private Cipher cipher;
    
    /**
     * Holds the last mode that setModo applied without error.
     */
    private int modo;
    
    public int init(){
        // Uses the senha field, which the three-argument init overwrites, so after init("x") this
        // version keeps using "x".
        return init(getSenha(),getAlgoritmo());
    }
    
    public int init(String asPassWord){
        return init(asPassWord,getAlgoritmo());
    }
    
    public int init(String asPassWord,String asAlgoritmo){
        
        try {
            // The key bytes are the string's bytes in the platform charset; for AES the key must
            // be 16, 24 or 32 bytes, or Cipher.init in setModo throws InvalidKeyException, which
            // is only printed.
            setSecretKey(new SecretKeySpec(asPassWord.getBytes(),asAlgoritmo));
            // With only the algorithm name, the provider chooses the mode and padding.
            setCipher(Cipher.getInstance(asAlgoritmo));
            setModo(this.CRIPTOGRAFAR);
            setSenha(asPassWord);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (NoSuchPaddingException ex) {
            ex.printStackTrace();
        }
        
        // The result is 1 whether or not an exception was caught; a failure shows only as a
        // printed stack trace.
        return 1;
    }
    
    /**
     * Returns null when the cipher reports a bad block size or bad padding, for example input that
     * was not encrypted with this key.
     */
    public byte[] doFinal( byte[] abDados){
         byte[] lbDados = null;
         try {
                        // Finishes the operation and resets the cipher to its initialised state,
                        // so it can be reused in the same mode.
                        lbDados = getCipher().doFinal(abDados);
                } catch ( IllegalBlockSizeException ex) {
                        ex.printStackTrace();
                } catch ( BadPaddingException ex) {
                        ex.printStackTrace();
                }
         return lbDados;
    }
    
    /**
     * Flushes any bytes still buffered from earlier update calls.
     */
    public byte[] doFinal( ){
         byte[] lbDados = null;
         try {
                        lbDados = getCipher().doFinal();
                } catch ( IllegalBlockSizeException ex) {
                        ex.printStackTrace();
                } catch ( BadPaddingException ex) {
                        ex.printStackTrace();
                }
         return lbDados;
    }

    //Recebe a senha em texto puro e retorna a senha 
    //criptografada, codificada em Base64
    public String criptografa(String aSenha) {

        byte[] lbTexto = null;
        init();
        // getBytes here and new String on the decrypting side both use the platform charset, so
        // both must run with the same charset for non-ASCII text.
        byte[] encryptedBytes = doFinal(aSenha.getBytes());
        
        // Base64 makes the ciphertext printable; with a 16-byte block and padding, a 5-byte
        // password becomes 16 bytes and then 24 Base64 characters.
        lbTexto = Base64.encodeBase64(encryptedBytes);
        
        String lsSenha = new String(lbTexto);

        return lsSenha;

    }
//==============================================================
//Método responsável por disparar a descriptografia do valor repassado.
//Abaixo é realizada a devida descriptografia, onde o valor chega criptografado
//e após "executar algumas ações", repassa o valor descriptografado.

    public String descriptografa(String aSenhaCriptografada) {

        byte[] lbTexto = null;
        String SenhaDescriptografada = "";

        init();
        //Decodifique os dados da descriptografia
        lbTexto = Base64.decodeBase64(aSenhaCriptografada.getBytes());
        //Decodifique a senha (Usando o algoritmo configurado)
        setModo(this.DESCRIPTOGRAFAR);
        byte[] decryptedBytes = doFinal(lbTexto);
        char[] CharDecrypt = new String(decryptedBytes).toCharArray();

        //Variável será para salvar a Descriptografia
        //Transformação para poder trazer senha original!
        for (int i = 0; i <= CharDecrypt.length - 1; i++) {
            // Rebuilds the same text one char at a time, so the result equals the decoded string.
            SenhaDescriptografada += CharDecrypt[i];
        }

        return SenhaDescriptografada;
    }
    
    /**
     * Output may be shorter than the input, since a partial block stays buffered until doFinal.
     */
    public byte[] update(byte[] asDados){
        return getCipher().update(asDados);        
    }
    
    public CipherInputStream getCipherInputStream(String asArquivo){
                
        CipherInputStream cis = null;
        
        try {
            // Bytes are encrypted or decrypted as they are read, using the cipher's current mode;
            // a missing file gives null.
            cis = new CipherInputStream(new FileInputStream(asArquivo),getCipher());
            	}catch (FileNotFoundException ex) {
            		ex.printStackTrace();
        	}
        
        return cis;
    }

    public InputStreamReader getReader(String asArquivo){
                
        InputStreamReader reader = null;
        // Characters are decoded with the platform charset.
        reader = new InputStreamReader(getCipherInputStream(asArquivo));
        
        return reader;
    }

    public int getModo() {
        return modo;
    }

    public void setModo(int aiModo) {
        try {
            // Re-initialising discards any buffered data and applies the stored key; modo changes
            // only when this succeeds.
            getCipher().init(aiModo, getSecretKey());
            modo = aiModo;
        } catch (InvalidKeyException ex) {
            ex.printStackTrace();
        }
    }

    public Cipher getCipher() {
        return cipher;
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getAlgoritmo() {
        return algoritmo;
    }

    public void setAlgoritmo(String algoritmo) {
        this.algoritmo = algoritmo;
    }
    
}
