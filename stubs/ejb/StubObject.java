/*
 * Remote object made by StubHome.create(); it keeps only its home, and gives no key, handle or
 * removal.
 */
package ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Remplaçant du conteneur EJB : l'objet distant fabriqué par StubHome.
 */
public class StubObject implements EJBObject {
	private StubHome home;

	StubObject(StubHome home) {
		this.home = home;
	}

	public EJBHome getEJBHome() {
		return home;
	}

	public Object getPrimaryKey() {
		return null;
	}

	public void remove() throws RemoveException {
		throw new RemoveException("Pas de conteneur EJB");
	}

	public Handle getHandle() {
		return null;
	}

	public boolean isIdentical(EJBObject obj) {
		return obj == this;
	}
}
