/*
 * Builds one Hibernate SessionFactory per process on first use from the hibernate.cfg.xml
 * configuration. The method is synchronized, so concurrent first callers build it only once. If
 * the build throws, the field stays null and the next call tries again.
 */
package Util;

import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;

/**
 * Uma unica SessionFactory para o processo, montada a partir do hibernate.cfg.xml.
 */
public class HibernateUtil {

    private static SessionFactory sessionFactory;

    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            Configuration configuration = new Configuration().configure();
            sessionFactory = configuration.buildSessionFactory(
                    new StandardServiceRegistryBuilder().applySettings(configuration.getProperties()).build());
        }
        return sessionFactory;
    }
}
