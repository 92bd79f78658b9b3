/*
 * Creates a remote EJB instance by looking up its home under jndiName prefixed with ejb/ in the
 * default JNDI context. The home is narrowed to homeClass, its no-argument create method is
 * invoked by reflection, and the result is narrowed to remoteClass.
 */
package wg4.fwk.util;

import java.lang.reflect.Method;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import wg4.bean.ancestor.TechniqueException;

public class JndiLookup {
    public static Object create(String jndiName, Class homeClass, Class remoteClass) throws TechniqueException {
        try {
            InitialContext ic = new InitialContext();
            EJBHome home = (EJBHome) ic.lookup("ejb/" + jndiName);
            home = (EJBHome) PortableRemoteObject.narrow(home, homeClass);
            Method method = home.getClass().getMethod("create");
            Object obj = (EJBObject) method.invoke(home);
            obj = PortableRemoteObject.narrow(obj, remoteClass);
            return obj;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new TechniqueException("Erreur lors de l'instantiation de " + jndiName, e);
        }
    }

}
