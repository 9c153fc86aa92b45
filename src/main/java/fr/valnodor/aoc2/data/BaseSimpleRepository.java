package fr.valnodor.aoc2.data;

/**
 * Base of the repositories built on one Commerce API service call.
 *
 * @param <S> the service call
 * @param <R> the remote model the repository serves
 */
public abstract class BaseSimpleRepository<S, R> {

    /**
     * R only types the subclasses; this base holds no remote model.
     */
    protected final S serviceCall;

    protected BaseSimpleRepository(S serviceCall) {
        this.serviceCall = serviceCall;
    }
}
