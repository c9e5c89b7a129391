package stubserver;

/** Answers one path. */
interface Route {
	Resp handle(Req r) throws Exception;
}
