/*
 * Stands in for the remote rule server's naming service: not part of the library. Its context
 * finds the server's two manager beans under their portable names and nothing else.
 */
package org.evtara.stub;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class RuleServerContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BEANS = Map.of(
            "java:global/mts/mts-ejb-rule/RuleMGR!org.evtara.ejb.remote.RuleMGRRemote", new RuleMGRBean(),
            "java:global/mts/mts-ejb-rule/DslResourceLkMGR!org.evtara.ejb.remote.DslResourceLkMGRRemote", new DslResourceLkMGRBean());

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) {
        // The environment is ignored, and only lookup and close are answered: any other Context
        // method, which a real naming context would carry out, throws
        // OperationNotSupportedException.
        return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lookup":
                            Object bean = BEANS.get(args[0].toString());
                            if (bean == null) {
                                throw new NameNotFoundException(args[0].toString());
                            }
                            return bean;
                        case "close":
                            return null;
                        default:
                            throw new OperationNotSupportedException(method.getName());
                    }
                });
    }
}
