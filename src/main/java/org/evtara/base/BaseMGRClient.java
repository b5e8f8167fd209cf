package org.evtara.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.evtara.annotation.JndiReference;
import org.evtara.exceptions.AuthenticationException;
import org.evtara.exceptions.AuthorizationException;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.NotFoundException;
import org.evtara.exceptions.ValidationException;
import org.evtara.util.LogUtils;

/**
 * Base of the client-side proxies: finds the remote manager bean by its portable JNDI name and
 * calls its methods by name.
 *
 * @param <T> the DTO that the manager serves; its JndiReference gives the JNDI root
 * @param <R> the remote interface of the manager
 */
public abstract class BaseMGRClient<T extends BaseDTO, R extends BaseMGRRemote<T>> {

    private static final LogUtils logger = LogUtils.getLogger(BaseMGRClient.class);
    private final Class<T> dtoClass;
    private final Class<R> remoteClass;

    @SuppressWarnings("unchecked")
    protected BaseMGRClient(Class<?> clientClass) {
        Type[] typeArguments = ((ParameterizedType) clientClass.getGenericSuperclass()).getActualTypeArguments();
        dtoClass = (Class<T>) typeArguments[0];
        remoteClass = (Class<R>) typeArguments[1];
    }

    /**
     * Returns the portable name of the remote bean, e.g.
     * java:global/mts/mts-ejb-rule/RuleMGR!org.evtara.ejb.remote.RuleMGRRemote.
     */
    private String getJndiName() {
        String root = dtoClass.getAnnotation(JndiReference.class).root();
        String beanName = remoteClass.getSimpleName().replaceFirst("Remote$", "");
        return root + "/" + beanName + "!" + remoteClass.getName();
    }

    /**
     * Looks the remote bean up and calls its method of the given name with the arguments. The
     * declared exceptions that the bean throws reach the caller as they are; a naming failure or
     * any other checked exception is passed on as MtsException.
     */
    protected Object mtsInvokeFind(String methodName, Object[] args) throws ValidationException,
            NotFoundException, MtsException, AuthenticationException, AuthorizationException {
        final String METHODNAME = "mtsInvokeFind ";
        logger.logBegin(METHODNAME);
        try {
            String jndiName = getJndiName();
            logger.debug(METHODNAME, "jndiName=", jndiName, " methodName=", methodName);
            InitialContext context = new InitialContext();
            Object bean;
            try {
                bean = context.lookup(jndiName);
            } finally {
                context.close();
            }
            return findMethod(methodName, args.length).invoke(bean, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ValidationException) {
                throw (ValidationException) cause;
            } else if (cause instanceof NotFoundException) {
                throw (NotFoundException) cause;
            } else if (cause instanceof MtsException) {
                throw (MtsException) cause;
            } else if (cause instanceof AuthenticationException) {
                throw (AuthenticationException) cause;
            } else if (cause instanceof AuthorizationException) {
                throw (AuthorizationException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new MtsException(methodName + ": " + cause, cause);
        } catch (NamingException | IllegalAccessException | NoSuchMethodException e) {
            throw new MtsException(methodName + ": " + e, e);
        } finally {
            logger.logEnd(METHODNAME);
        }
    }

    private Method findMethod(String methodName, int parameterCount) throws NoSuchMethodException {
        for (Method method : remoteClass.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == parameterCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(remoteClass.getName() + "." + methodName);
    }
}
