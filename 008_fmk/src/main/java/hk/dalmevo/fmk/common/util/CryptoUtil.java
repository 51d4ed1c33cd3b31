package hk.dalmevo.fmk.common.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoUtil {

  /** algorithm. */
  private static final String ALOGORITM = "DES";

  /** system key. */
  private static final String SYSKEY = "Judiciary";

  /** crypto key. */
  private static String CRYPTO_KEY = "JUD_FMK_CRYPTO_KEY";

  /**
   * hash key.
   *
   * @param passwordToHash input
   * @return password
   */
  public static String getSecurePassword(String passwordToHash) {
    if (CommonUtil.isNullOrEmpty(passwordToHash)) {
      return null;
    }
    String generatedPassword = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(CRYPTO_KEY.getBytes());
      byte[] bytes = md.digest(passwordToHash.getBytes());
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < bytes.length; i++) {
        sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1)); // NOSONAR
      }
      generatedPassword = sb.toString();
    } catch (Exception e) { // NOSONAR
      e.printStackTrace();
    }
    return generatedPassword;
  }

  /**
   * decrypt method for decrypting hex encoded text.
   *
   * @param encryptedText the hex encoded encrypted text
   * @return the decrypted String text, or null on failure
   */
  public static String decrypt(String encryptedText) { // NOSONAR
    try {
      return decryption(hexToBytes(encryptedText));
    } catch (Exception ex) { // NOSONAR
      return null;
    }
  }

  /**
   * encrypt method for encrypting input text.
   *
   * @param plainText the input plainText pass to this method
   * @return hex string of the encrypted input text, or null on failure
   */
  public static String encrypt(String plainText) { // NOSONAR
    try {
      return bytesToHex(encryption(plainText));
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * encryptWithPrivateKey.
   *
   * @param keystorePath keystorePath
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param plaintext plaintext
   * @throws Exception Exception
   * @return encoded string
   */
  public static String encryptWithPrivateKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias,
      String plaintext) throws Exception { // NOSONAR

    // encrypt token
    Cipher privateEncryptCipher = Cipher.getInstance(
        "RSA/ECB/PKCS1Padding");
    PrivateKey privateKey = getPrivateKey(
        keystorePath,
        keystorePassword,
        keystoreAlias);
    privateEncryptCipher.init(Cipher.ENCRYPT_MODE, privateKey);
    byte[] encryptedText = privateEncryptCipher.doFinal(
        plaintext.getBytes());

    String
        encodedEncryptedText =
        Base64.getEncoder().encodeToString(encryptedText);

    return encodedEncryptedText;
  }

  /**
   * encryptWithPrivateKey.
   *
   * @param privateKeyFile privateKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param plaintext plaintext
   * @throws Exception Exception
   * @return encoded string
   */
  public static String encryptWithPrivateKey(
      InputStream privateKeyFile,
      String keystorePassword,
      String keystoreAlias,
      String plaintext) throws Exception { // NOSONAR

    // encrypt token
    Cipher privateEncryptCipher = Cipher.getInstance(
        "RSA/ECB/PKCS1Padding");
    PrivateKey privateKey = getPrivateKey(
        privateKeyFile,
        keystorePassword,
        keystoreAlias);
    privateEncryptCipher.init(Cipher.ENCRYPT_MODE, privateKey);
    byte[] encryptedText = privateEncryptCipher.doFinal(
        plaintext.getBytes());

    String
        encodedEncryptedText =
        Base64.getEncoder().encodeToString(encryptedText);

    return encodedEncryptedText;
  }

  /**
   * encryptWithPublicKey.
   *
   * @param keystorePath      keystorePath
   * @param keystorePassword  keystorePassword
   * @param keystoreAlias     keystoreAlias
   * @param plaintext         plaintext
   * @return encoded string
   * @throws Exception        Exception
   */
  public static String encryptWithPublicKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias,
      String plaintext) throws Exception { // NOSONAR

    // encrypt token
    Cipher publicEncryptCipher = Cipher.getInstance("RSA");
    PublicKey publicKey = getPublicKey(
        keystorePath,
        keystorePassword,
        keystoreAlias);
    publicEncryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
    byte[] encryptedText = publicEncryptCipher.doFinal(
        plaintext.getBytes());

    String
        encodedEncryptedText =
        Base64.getEncoder().encodeToString(encryptedText);

    return encodedEncryptedText;
  }

  /**
   * encryptWithPublicKey.
   *
   * @param publicKeyFile publicKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param plaintext plaintext
   * @throws Exception Exception
   * @return encoded string
   */
  public static String encryptWithPublicKey(
      InputStream publicKeyFile,
      String keystorePassword,
      String keystoreAlias,
      String plaintext) throws Exception { // NOSONAR

    // encrypt token
	  Cipher publicEncryptCipher = Cipher.getInstance("RSA");
    PublicKey publicKey = getPublicKey(
        publicKeyFile,
        keystorePassword,
        keystoreAlias);
    publicEncryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
    byte[] encryptedText = publicEncryptCipher.doFinal(
        plaintext.getBytes());

    String
        encodedEncryptedText =
        Base64.getEncoder().encodeToString(encryptedText);

    return encodedEncryptedText;
  }


  /**
   * decryptWithPrivateKey.
   *
   * @param keystorePath keystorePath
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param encryptedtext encryptedtext
   * @throws Exception Exception
   * @return String
   */
  public static String decryptWithPrivateKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias,
      String encryptedtext) throws Exception { // NOSONAR

    byte[] decodedEncryptedText = Base64.getDecoder().decode(
        encryptedtext.getBytes());

    Cipher privateDecryptCipher = Cipher.getInstance("RSA");
    PrivateKey privateKey = getPrivateKey(
        keystorePath,
        keystorePassword,
        keystoreAlias);
    privateDecryptCipher.init(Cipher.DECRYPT_MODE, privateKey);
    byte[] decryptedTextByte = privateDecryptCipher.doFinal(
        decodedEncryptedText);

    return new String(decryptedTextByte);
  }

  /**
   * decryptWithPrivateKey.
   *
   * @param privateKeyFile privateKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param encryptedtext encryptedtext
   * @throws Exception Exception
   * @return String
   */
  public static String decryptWithPrivateKey(
      InputStream privateKeyFile,
      String keystorePassword,
      String keystoreAlias,
      String encryptedtext) throws Exception { // NOSONAR

    byte[] decodedEncryptedText = Base64.getDecoder().decode(
        encryptedtext.getBytes());

    Cipher privateDecryptCipher = Cipher.getInstance("RSA");
    PrivateKey privateKey = getPrivateKey(
        privateKeyFile,
        keystorePassword,
        keystoreAlias);
    privateDecryptCipher.init(Cipher.DECRYPT_MODE, privateKey);
    byte[] decryptedTextByte = privateDecryptCipher.doFinal(
        decodedEncryptedText);

    return new String(decryptedTextByte);
  }

  /**
   * decryptWithPublicKey.
   *
   * @param keystorePath keystorePath
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param encryptedtext encryptedtext
   * @throws Exception Exception
   * @return String
   */
  public static String decryptWithPublicKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias,
      String encryptedtext) throws Exception { // NOSONAR

    byte[] decodedEncryptedText = Base64.getDecoder().decode(
        encryptedtext);
    Cipher publicDecryptCipher = Cipher.getInstance(
        "RSA/ECB/PKCS1Padding");
    PublicKey publicKey = getPublicKey(
        keystorePath,
        keystorePassword,
        keystoreAlias);
    publicDecryptCipher.init(Cipher.DECRYPT_MODE, publicKey);
    byte[] decryptedTextByte = publicDecryptCipher.doFinal(
        decodedEncryptedText);

    return new String(decryptedTextByte);
  }

  /**
   * decryptWithPublicKey.
   *
   * @param publicKeyFile publicKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @param encryptedtext encryptedtext
   * @throws Exception Exception
   * @return String
   */
  public static String decryptWithPublicKey(
      InputStream publicKeyFile,
      String keystorePassword,
      String keystoreAlias,
      String encryptedtext) throws Exception { // NOSONAR

    byte[] decodedEncryptedText = Base64.getDecoder().decode(
        encryptedtext);

    Cipher publicDecryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    PublicKey publicKey = getPublicKey(
        publicKeyFile,
        keystorePassword,
        keystoreAlias);
    publicDecryptCipher.init(Cipher.DECRYPT_MODE, publicKey);
    byte[] decryptedTextByte = publicDecryptCipher.doFinal(
        decodedEncryptedText);

    return new String(decryptedTextByte);
  }


  /**
   * hexToBytes.
   *
   * @param hex hex
   * @return byte[]
   */
  private static byte[] hexToBytes(char[] hex) { // NOSONAR
    int length = hex.length / 2;
    byte[] raw = new byte[length];

    for (int i = 0; i < length; i++) {
      int high = Character.digit(hex[i * 2], 16);
      int low = Character.digit(hex[i * 2 + 1], 16);
      int value = (high << 4) | low;
      if (value > 127) {
        value -= 256;
      }
      raw[i] = (byte) value;
    }

    return raw;
  }

  /**
   * hexToBytes.
   *
   * @param hex hex
   * @return byte[]
   */
  private static byte[] hexToBytes(String hex) { // NOSONAR
    return hexToBytes(hex.toCharArray());
  }

  /**
   * bytesToHex.
   *
   * @param encryptionBytes encryptionBytes
   * @return hex string
   */
  private static String bytesToHex(byte[] encryptionBytes) { // NOSONAR
    StringBuffer sb = new StringBuffer();

    String hex = null;
    for (int i = 0; i < encryptionBytes.length; i++) {
      hex = Integer.toHexString(0xFF & encryptionBytes[i]);
      if (hex.length() < 2) { // NOSONAR
        sb.append("0");
      }
      sb.append(hex);
    }

    return sb.toString();
  }

  /**
   * encryption.
   *
   * @param input input
   * @return byte[]
   * @throws Exception Exception
   */
  private static byte[] encryption(String input) throws Exception { // NOSONAR

    Cipher cipher = Cipher.getInstance(ALOGORITM);
    byte[] bkey = SYSKEY.getBytes();
    DESKeySpec desKeySpec = new DESKeySpec(bkey);
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALOGORITM);
    Key key = keyFactory.generateSecret(desKeySpec);
    cipher.init(Cipher.ENCRYPT_MODE, key);
    byte[] inputBytes = input.getBytes();

    return cipher.doFinal(inputBytes);
  }

  /**
   * decryption.
   *
   * @param encryptionBytes encryptionBytes
   * @return String
   * @throws Exception Exception
   */
  private static String decryption(byte[] encryptionBytes) throws Exception { // NOSONAR

    Cipher cipher = Cipher.getInstance(ALOGORITM);
    byte[] bkey = SYSKEY.getBytes();
    DESKeySpec desKeySpec = new DESKeySpec(bkey);
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALOGORITM);
    Key key = keyFactory.generateSecret(desKeySpec);
    cipher.init(Cipher.DECRYPT_MODE, key);
    byte[] recoveredBytes = cipher.doFinal(encryptionBytes);
    String recovered = new String(recoveredBytes);

    return recovered;
  }

  /**
   * getPrivateKey
   *
   * @param keystorePath keystorePath
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @throws Exception Exception
   * @return PrivateKey
   */
  private static PrivateKey getPrivateKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias) throws Exception { // NOSONAR

    try (FileInputStream privateKeyFile = new FileInputStream(keystorePath)) {
      return getPrivateKey(
          privateKeyFile,
          keystorePassword,
          keystoreAlias);
    }
  }

  /**
   * getPrivateKey
   *
   * @param privateKeyFile privateKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @throws Exception Exception
   * @return PrivateKey
   */
  public static PrivateKey getPrivateKey(
      InputStream privateKeyFile,
      String keystorePassword,
      String keystoreAlias) throws Exception { // NOSONAR

    KeyStore privateKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
    privateKeyStore.load(privateKeyFile,
        keystorePassword.toCharArray());
    PrivateKey
        privateKey =
        (PrivateKey) privateKeyStore.getKey(
            keystoreAlias,
            keystorePassword.toCharArray());
    return privateKey;
  }

  /**
   * getPublicKey
   *
   * @param keystorePath keystorePath
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @throws Exception Exception
   * @return PublicKey
   */
  private static PublicKey getPublicKey(
      String keystorePath,
      String keystorePassword,
      String keystoreAlias) throws Exception { // NOSONAR

    try (FileInputStream publicKeyFile = new FileInputStream(keystorePath)) {
      return getPublicKey(
          publicKeyFile,
          keystorePassword,
          keystoreAlias);
    }
  }

  /**
   * getPublicKey
   *
   * @param publicKeyFile publicKeyFile
   * @param keystorePassword keystorePassword
   * @param keystoreAlias keystoreAlias
   * @throws Exception Exception
   * @return PublicKey
   */
  private static PublicKey getPublicKey(
      InputStream publicKeyFile,
      String keystorePassword,
      String keystoreAlias) throws Exception { // NOSONAR

    KeyStore publicKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

    publicKeyStore.load(publicKeyFile, keystorePassword.toCharArray());

    Certificate publicCertificate = publicKeyStore.getCertificate(
        keystoreAlias);

    PublicKey publicKey = publicCertificate.getPublicKey();

    return publicKey;
  }

  /**
   * main method for generating encrypted password
   */
  public static void main(String[] args) { // NOSONAR
    if (args.length != 1) {
      System.err.println("Usage: CryptoUtil plain_text_password");
      System.exit(1);
    } else {
      try {
        System.out.println(encrypt(args[0]));
      } catch (Throwable t) { // NOSONAR
        t.printStackTrace(System.err);
        System.exit(1);
      }
    }

  }

}
