/*
 * Masks abusive words in a reply string by running it through a fixed series of case-insensitive
 * regular expressions and replacing each match with a run of stars. checkabuse calls mask once per
 * pattern, passing each result into the next call, so the order of the calls decides which pattern
 * claims text that two patterns could both match. For each match, mask uses isWordChar to decide
 * whether it stands on its own or bridges two ordinary words. The class has no fields, so a call
 * depends only on its argument.
 */
package com.bradalia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckAbuseClass {

	/**
	 * Each pattern spells a word letter by letter, with (\s*)(\d*)(\W*) between letters:
	 * whitespace, then digits, then non-word characters, in that order. "k i l l", "k-i-l-l" and
	 * "k 1-i l l" all match the first pattern, but "k_i_l_l" does not, because underscore counts
	 * as a word character. The passes run in sequence, so an early one can consume text a later
	 * one needs: "sonofabitch" becomes "sonofa*" at the earlier bitch pass, so the longer
	 * eight-star pattern never sees it. A null argument throws a NullPointerException at the first
	 * mask call, and an empty string comes back empty.
	 */
	public String checkabuse(String replyString) {

		// kill
		replyString = mask(replyString,
				"(?i)k(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l", "*");

		// fuck
		replyString = mask(replyString,
				"(?i)f(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k", "*");

		// sex
		replyString = mask(replyString,
				"(?i)s(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)x", "*");

		// chutia
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t",
						"*");

		// choot
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// cunt
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)t",
						"*");

		// asshole
		replyString = mask(replyString,
						"(?i)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// bastard
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)d",
						"*");

		// bitch
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h",
						"*");

		// boner
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// lund
		replyString = mask(replyString,
						"(?i)l(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// cock
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// cream pie
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)p(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)e",
						"*");

		// cum
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)m",
						"*");

		// dick
		replyString = mask(replyString,
						"(?i)d(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// faggot
		replyString = mask(replyString,
						"(?i)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// fatass
		replyString = mask(replyString,
						"(?i)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"******");

		// holyshit
		replyString = mask(replyString,
						"(?i)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)y(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t",
						"*");

		// jackass
		replyString = mask(replyString,
						"(?i)j(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"*");

		// jerkoff
		replyString = mask(replyString,
						"(?i)j(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)f",
						"*");

		// nigga
		replyString = mask(replyString,
						"(?i)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)a",
						"*");

		// nigger
		replyString = mask(replyString,
						"(?i)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// piss
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"*");

		// pussy
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)y",
						"*");

		// randi
		replyString = mask(replyString,
						"(?i)r(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// shit
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t",
						"*");

		// son of a bitch
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h",
						"********");

		// stfu
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)u",
						"*");

		// suck
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// twat
		replyString = mask(replyString,
						"(?i)t(\\s*)(\\d*)(\\W*)w(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t",
						"*");

		// vagina
		replyString = mask(replyString,
						"(?i)v(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)a",
						"*");

		// penis
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)s",
						"*");

		// madar chod
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// madharchod
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// betichod
		replyString = mask(replyString,
						"(?i)B(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhenkaloda
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// bhenkalund
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhenchod
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// benchd
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhosdike
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)e",
						"*");

		// boob
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)b",
						"*");

		// boob
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)0(\\s*)(\\d*)(\\W*)0(\\s*)(\\d*)(\\W*)b",
						"*");

		// candi
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// chod
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// machod
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// chooche
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e",
						"*");

		// choosle
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// choot
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// chuche
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e",
						"*");

		// chudakad
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d ",
						"*");

		// chudel
		replyString = mask(replyString,
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)l",
						"*");

		// Dalla
		replyString = mask(replyString,
						"(?i)D(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a",
						"*");

		// gaand
		replyString = mask(replyString,
						"(?i)g(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// gaandi
		replyString = mask(replyString,
						"(?i)g(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i ",
						"*");

		// ghupaghup
		replyString = mask(replyString,
						"(?i)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)p(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)p",
						"*");

		// jhant
		replyString = mask(replyString,
						"(?i)j(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)t",
						"*");

		// kamini
		replyString = mask(replyString,
						"(?i)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i",
						"*");

		// porn
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)n",
						"*");

		// kulakshini
		replyString = mask(replyString,
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i",
						"*");

		// kulta
		replyString = mask(replyString,
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a",
						"*");

		// kutti
		replyString = mask(replyString,
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)i",
						"*");

		// bkl
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)l",
						"*");

		// lauda
		replyString = mask(replyString,
						"(?i)l(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// lehsun
		replyString = mask(replyString,
						"(?i)l(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n",
						"*");

		// loda
		replyString = mask(replyString,
						"(?i)l(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// maakichoot
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// maderchod
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// madherchod
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// masterbate
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// masturbate
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// mulla
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a",
						"*");

		// mumele
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// muth
		replyString = mask(replyString,
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)h",
						"*");

		// namard
		replyString = mask(replyString,
						"(?i)n(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)d",
						"*");

		// phuddi
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// prostitute
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// sale
		replyString = mask(replyString,
						"(?i)\\bs(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e\\b",
						"*");

		// suer
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// suwar
		replyString = mask(replyString,
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)w(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r",
						"*");

		// tatte
		replyString = mask(replyString,
						"(?i)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// pimp
		replyString = mask(replyString,
						"(?i)p(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)p",
						"*");

		// whore
		replyString = mask(replyString,
						"(?i)w(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)e",
						"*");

		// hooker
		replyString = mask(replyString,
						"(?i)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// ghasti
		replyString = mask(replyString,
						"(?i)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)i",
						"*");

		// hijda
		replyString = mask(replyString,
						"(?i)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)j(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// hijra
		replyString = mask(replyString,
						"(?i)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)j(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)a",
						"*");
		
		// benchod
		replyString = mask(replyString,
						"(?i)b(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");
		// fck
		replyString = mask(replyString,
						"(?i)f(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// Every match shrinks to its star string, so the result is usually shorter than the input.
		// For example, "k i l l now" comes back as "* now". Only the fatass and "son of a bitch"
		// passes use more than one star.
		return replyString;
	}

	// Replaces each match of regex with stars. A match that runs over a space must stand as words of
	// its own, as a spaced-out word does; one that starts inside a word or runs into the next is the
	// end of one innocent word and the start of another, and is left.
	private static String mask(String text, String regex, String stars) {
		// A new Pattern is compiled on every call, so a single checkabuse call compiles its whole
		// list again each time it runs.
		Matcher matcher = Pattern.compile(regex).matcher(text);
		// Holds the output built so far: unmatched text copied from the input, with star strings
		// in place of the accepted matches.
		StringBuilder masked = new StringBuilder();
		// Index in text up to which everything has already been copied into masked. It moves only
		// past accepted matches, so skipped matches are copied through unchanged later.
		int done = 0;
		// find(int) resets the matcher and searches from the given index, and it throws if that
		// index is past the end of the input; the from < length test keeps every call in range.
		// Each pattern needs at least one letter, so every match is non-empty, and both branches
		// move from forward; the loop therefore ends.
		for (int from = 0; from < text.length() && matcher.find(from); ) {
			String word = matcher.group().trim(); // a pattern may end with a space of its own
			// Only whitespace makes a match "spaced". Matches joined by punctuation or digits, or
			// with no gaps at all, are masked even inside a longer word. For example, "skill"
			// contains an unspaced "kill" and comes out as "s*".
			boolean spaced = word.chars().anyMatch(Character::isWhitespace);
			// Every pattern starts with a letter, so trim removes only trailing whitespace, and
			// start plus the trimmed length is the index just after the last non-space character.
			// For "ask ill", the kill pattern matches "k ill" at index 2. The character at index 1
			// is 's', so the match is treated as joining two words and left alone.
			if (spaced && (isWordChar(text, matcher.start() - 1) || isWordChar(text, matcher.start() + word.length()))) {
				// Steps forward by one character instead of jumping to the end of the match. A
				// later match that begins inside the rejected span can still be found, and the
				// rejected text stays uncopied until a later accepted match or the final tail
				// copies it.
				from = matcher.start() + 1;
				continue;
			}
			// Copies the gap between the previous accepted match and this one, then writes the
			// star string in place of the whole match, including any spaces, digits or punctuation
			// it spanned.
			masked.append(text, done, matcher.start()).append(stars);
			// Copying and searching both resume after the match, so accepted matches never overlap
			// and no character is masked twice in one pass.
			done = from = matcher.end();
		}
		// Copies whatever follows the last accepted match. If nothing was accepted, done is still
		// 0, and the whole input comes back unchanged.
		return masked.append(text.substring(done)).toString();
	}

	/**
	 * Reports whether the character at index is a letter or digit, treating indices outside the
	 * string as non-word characters. A spaced match at the very start or end of the text is
	 * therefore treated as standing alone.
	 */
	private static boolean isWordChar(String text, int index) {
		// Underscore, punctuation and whitespace all return false here, so they count as
		// boundaries around a spaced match. This is looser than the \W class in the patterns,
		// where underscore is a word character.
		return index >= 0 && index < text.length() && Character.isLetterOrDigit(text.charAt(index));
	}
}
