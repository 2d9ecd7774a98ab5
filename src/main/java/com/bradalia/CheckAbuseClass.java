package com.bradalia;

public class CheckAbuseClass {

	public String checkabuse(String replyString) {

		// kill
		replyString = replyString.replaceAll(
				"(?i)k(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l", "*");

		// fuck
		replyString = replyString.replaceAll(
				"(?i)f(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k", "*");

		// sex
		replyString = replyString.replaceAll(
				"(?i)s(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)x", "*");

		// chutia
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t",
						"*");

		// choot
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// cunt
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)t",
						"*");

		// asshole
		replyString = replyString
				.replaceAll(
						"(?i)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// bastard
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)d",
						"*");

		// bitch
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h",
						"*");

		// boner
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// lund
		replyString = replyString
				.replaceAll(
						"(?i)l(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// cock
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// cream pie
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)p(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)e",
						"*");

		// cum
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)m",
						"*");

		// dick
		replyString = replyString
				.replaceAll(
						"(?i)d(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// faggot
		replyString = replyString
				.replaceAll(
						"(?i)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// fatass
		replyString = replyString
				.replaceAll(
						"(?i)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"******");

		// holyshit
		replyString = replyString
				.replaceAll(
						"(?i)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)y(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t",
						"*");

		// jackass
		replyString = replyString
				.replaceAll(
						"(?i)j(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"*");

		// jerkoff
		replyString = replyString
				.replaceAll(
						"(?i)j(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)f",
						"*");

		// nigga
		replyString = replyString
				.replaceAll(
						"(?i)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)a",
						"*");

		// nigger
		replyString = replyString
				.replaceAll(
						"(?i)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// piss
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s",
						"*");

		// pussy
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)y",
						"*");

		// randi
		replyString = replyString
				.replaceAll(
						"(?i)r(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// shit
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t",
						"*");

		// son of a bitch
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h",
						"********");

		// stfu
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)f(\\s*)(\\d*)(\\W*)u",
						"*");

		// suck
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// twat
		replyString = replyString
				.replaceAll(
						"(?i)t(\\s*)(\\d*)(\\W*)w(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t",
						"*");

		// vagina
		replyString = replyString
				.replaceAll(
						"(?i)v(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)a",
						"*");

		// penis
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i(\\s*)(\\d*)(\\W*)s",
						"*");

		// madar chod
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// madharchod
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// betichod
		replyString = replyString
				.replaceAll(
						"(?i)B(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhenkaloda
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// bhenkalund
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhenchod
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// benchd
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");

		// bhosdike
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)e",
						"*");

		// boob
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)b",
						"*");

		// boob
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)0(\\s*)(\\d*)(\\W*)0(\\s*)(\\d*)(\\W*)b",
						"*");

		// candi
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// chod
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// machod
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// chooche
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e",
						"*");

		// choosle
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// choot
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// chuche
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e",
						"*");

		// chudakad
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d ",
						"*");

		// chudel
		replyString = replyString
				.replaceAll(
						"(?i)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)l",
						"*");

		// Dalla
		replyString = replyString
				.replaceAll(
						"(?i)D(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a",
						"*");

		// gaand
		replyString = replyString
				.replaceAll(
						"(?i)g(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d",
						"*");

		// gaandi
		replyString = replyString
				.replaceAll(
						"(?i)g(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i ",
						"*");

		// ghupaghup
		replyString = replyString
				.replaceAll(
						"(?i)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)p(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)p",
						"*");

		// jhant
		replyString = replyString
				.replaceAll(
						"(?i)j(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)t",
						"*");

		// kamini
		replyString = replyString
				.replaceAll(
						"(?i)k(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i",
						"*");

		// porn
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)n",
						"*");

		// kulakshini
		replyString = replyString
				.replaceAll(
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)i",
						"*");

		// kulta
		replyString = replyString
				.replaceAll(
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)a",
						"*");

		// kutti
		replyString = replyString
				.replaceAll(
						"(?i)k(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)i",
						"*");

		// bkl
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)l",
						"*");

		// lauda
		replyString = replyString
				.replaceAll(
						"(?i)l(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// lehsun
		replyString = replyString
				.replaceAll(
						"(?i)l(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)n",
						"*");

		// loda
		replyString = replyString
				.replaceAll(
						"(?i)l(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// maakichoot
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)t",
						"*");

		// maderchod
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// madherchod
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)d",
						"*");

		// masterbate
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// masturbate
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)b(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// mulla
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)a",
						"*");

		// mumele
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e",
						"*");

		// muth
		replyString = replyString
				.replaceAll(
						"(?i)m(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)h",
						"*");

		// namard
		replyString = replyString
				.replaceAll(
						"(?i)n(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)d",
						"*");

		// phuddi
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)i",
						"*");

		// prostitute
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// sale
		replyString = replyString
				.replaceAll(
						"(?i)\\bs(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)l(\\s*)(\\d*)(\\W*)e\\b",
						"*");

		// suer
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// suwar
		replyString = replyString
				.replaceAll(
						"(?i)s(\\s*)(\\d*)(\\W*)u(\\s*)(\\d*)(\\W*)w(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)r",
						"*");

		// tatte
		replyString = replyString
				.replaceAll(
						"(?i)t(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)e",
						"*");

		// pimp
		replyString = replyString
				.replaceAll(
						"(?i)p(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)m(\\s*)(\\d*)(\\W*)p",
						"*");

		// whore
		replyString = replyString
				.replaceAll(
						"(?i)w(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)e",
						"*");

		// hooker
		replyString = replyString
				.replaceAll(
						"(?i)h(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)o(\\s*)(\\d*)(\\W*)k(\\s*)(\\d*)(\\W*)e(\\s*)(\\d*)(\\W*)r",
						"*");

		// ghasti
		replyString = replyString
				.replaceAll(
						"(?i)g(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)a(\\s*)(\\d*)(\\W*)s(\\s*)(\\d*)(\\W*)t(\\s*)(\\d*)(\\W*)i",
						"*");

		// hijda
		replyString = replyString
				.replaceAll(
						"(?i)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)j(\\s*)(\\d*)(\\W*)d(\\s*)(\\d*)(\\W*)a",
						"*");

		// hijra
		replyString = replyString
				.replaceAll(
						"(?i)h(\\s*)(\\d*)(\\W*)I(\\s*)(\\d*)(\\W*)j(\\s*)(\\d*)(\\W*)r(\\s*)(\\d*)(\\W*)a",
						"*");
		
		// benchod
		replyString = replyString
				.replaceAll(
						"(?i)b(\\s*)(\\d*)(\\W*)n(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)h(\\s*)(\\d*)(\\W*)d",
						"*");
		// fck
		replyString = replyString
				.replaceAll(
						"(?i)f(\\s*)(\\d*)(\\W*)c(\\s*)(\\d*)(\\W*)k",
						"*");

		// The returned string may equal the input if no pattern matched. Otherwise every match is
		// replaced by a fixed run of asterisks, so the result is not reversible.
		return replyString;
	}
}
