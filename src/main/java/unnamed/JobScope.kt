/*
 * Abstract JobNode built from a job, with its job type parameter covariant.
 */
package unnamed

public abstract class JobScope<out J: Job>(job: J) : JobNode<J>(job)
