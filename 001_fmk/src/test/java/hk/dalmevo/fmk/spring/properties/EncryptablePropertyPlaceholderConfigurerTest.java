/*
 * Builds a bare GenericApplicationContext in code: EncryptablePropertyPlaceholderConfigurer is fed
 * in-memory properties, and an ArrayList bean takes placeholder strings as its constructor
 * argument. The encrypted value is made with CryptoUtil.encrypt, so the test passes only if the
 * configurer's decryption reverses that call.
 */
package hk.dalmevo.fmk.spring.properties;

import hk.dalmevo.fmk.common.util.CryptoUtil;

import java.util.Properties;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.support.GenericApplicationContext;

/**
 * ENC(...) values are decrypted when Spring resolves the placeholders; plain ones pass as they are.
 */
public class EncryptablePropertyPlaceholderConfigurerTest {

	@Test
	public void resolvesEncryptedPlaceholders() {
		Properties props = new Properties();
		// The spaces outside ENC(...) check that padding does not stop decryption: the expected
		// value is "tiger" with no spaces.
		props.setProperty("db.password", " ENC(" + CryptoUtil.encrypt("tiger") + ") ");
		props.setProperty("db.user", "scott");

		GenericApplicationContext context = new GenericApplicationContext();
		// The properties go in as a bean property value, so the configurer owns them and no file
		// is read.
		BeanDefinition configurer = BeanDefinitionBuilder.genericBeanDefinition(EncryptablePropertyPlaceholderConfigurer.class)
				.addPropertyValue("properties", props).getBeanDefinition();
		context.registerBeanDefinition("configurer", configurer);
		context.registerBeanDefinition("credentials", BeanDefinitionBuilder.genericBeanDefinition(Properties.class)
				.getBeanDefinition());
		context.registerBeanDefinition("values", BeanDefinitionBuilder.genericBeanDefinition(java.util.ArrayList.class)
				.addConstructorArgValue(java.util.Arrays.asList("${db.user}", "${db.password}")).getBeanDefinition());
		// Refresh runs the configurer as a bean factory post-processor before any other bean is
		// created. That is why the ArrayList's constructor argument already holds resolved values.
		context.refresh();

		// List order is kept, so index 0 holds the user and index 1 the decrypted password.
		Assert.assertEquals(java.util.Arrays.asList("scott", "tiger"), context.getBean("values"));
		context.close();
	}
}
