// Stand-in for RxJava 1.1.x's rx.Completable$CompletableTransformer, which rxlifecycle 0.6.1 names and RxJava 1.3.8 lacks.
package rx;

/**
 * A top-level interface whose binary name equals that of RxJava's nested
 * Completable.CompletableTransformer, so compiled references to the nested type load this one,
 * while Java source cannot reach it by writing Completable.CompletableTransformer.
 */
public interface Completable$CompletableTransformer extends rx.functions.Func1<Completable, Completable> {}
